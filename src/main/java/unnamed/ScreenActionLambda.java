/*
 * Implements a three-argument composable lambda whose body is chosen by the index field. Each
 * branch reads a receiver scope, a Composer and an int of change flags, and asks the composer
 * whether to run. It then either emits its content or skips the group. Most branches emit one text
 * label. Case 8 puts an add icon before its label, and case 11 builds a layout node holding a
 * spacer-separated notification icon and heading. Both icons are built from path commands on first
 * use and kept in static fields, so later calls reuse the same ImageVector.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Composable lambdas of several screens, selected by index.
public final class ScreenActionLambda implements Function3 {
    /**
     * Fixed at construction. invoke switches on it, and any value outside 4 to 26 (and 21), negative
     * ones included, runs the default branch.
     */
    public final int index;

    public ScreenActionLambda(int index) {
        this.index = index;
    }

    /**
     * Each branch casts o, o2 and o3 to its own types, so an instance must only be called with the
     * arguments its index expects, or the cast throws ClassCastException. Every branch returns
     * unit.
     */
    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        int index = this.index;
        // Every size, padding and filter modifier built below starts from this empty
        // Modifier.Companion, not from a modifier passed in.
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // The same value is passed to both IconPathBuilders, so changing it changes both.
        int i = 4;
        Unit unit = Unit.INSTANCE;
        // z never changes from false, so each ternary below hands shouldExecute the comparison
        // result unchanged.
        boolean z = false;
        switch (index) {
            case 4:
                RowScope screen = (RowScope) o;
                Composer composer2 = (Composer) o2;
                int intValue2 = (Integer) o3;
                // (intValue2 & 17) tests bits 0 and 4 of the change flags. For o3 = 16 the result
                // is 16, so shouldExecute gets false and flags 0 and may skip. For o3 = 17 or 0
                // the result differs from 16, so it gets true. Every branch repeats this test.
                if (composer2.shouldExecute((intValue2 & 17) != 16 ? true : z, intValue2 & 1)) {
                    Texts.show("Повторить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262142);
                    break;
                } else {
                    // Skipping moves the composer past this group's recorded content, so the
                    // earlier output stays and the slot table stays in step. Every branch does the
                    // same on its else path.
                    composer2.skipToGroupEnd();
                    break;
                }
            case 5:
                RowScope screen2 = (RowScope) o;
                Composer composer3 = (Composer) o2;
                int intValue3 = (Integer) o3;
                if (composer3.shouldExecute((intValue3 & 17) != 16 ? true : z, intValue3 & 1)) {
                    // This call also passes a modifier, and its last two ints change with it: 6
                    // becomes 54, and 262142 becomes 262140, which clears bit 1 (value 2), the bit
                    // in the position of the second argument.
                    Texts.show("Войти через UNI", ModifierExtensions.size(modifierCompanion, 0.0f, 8.0f, 1), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer3, 54, 0, 262140);
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
            case 6:
                RowScope screen3 = (RowScope) o;
                Composer composer4 = (Composer) o2;
                int intValue4 = (Integer) o3;
                if (composer4.shouldExecute((intValue4 & 17) != 16 ? true : z, intValue4 & 1)) {
                    Texts.show("Продолжить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer4, 6, 0, 262142);
                    break;
                } else {
                    composer4.skipToGroupEnd();
                    break;
                }
            case 7:
                RowScope screen4 = (RowScope) o;
                Composer composer5 = (Composer) o2;
                int intValue5 = (Integer) o3;
                if (composer5.shouldExecute((intValue5 & 17) != 16 ? true : z, intValue5 & 1)) {
                    Texts.show("Отмена", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer5, 6, 0, 262142);
                    break;
                } else {
                    composer5.skipToGroupEnd();
                    break;
                }
            case 8:
                RowScope screen5 = (RowScope) o;
                Composer composer6 = (Composer) o2;
                int intValue6 = (Integer) o3;
                if (composer6.shouldExecute((intValue6 & 17) != 16 ? true : z, intValue6 & 1)) {
                    // The icon is built only while this static field is still null, then stored
                    // back, so later calls of any instance reuse the same ImageVector.
                    ImageVector addIcon = ErrorMapper.addIcon;
                    if (addIcon == null) {
                        // The declared 24 by 24 size and viewport frame the path below, whose
                        // coordinates all stay between 5 and 19.
                        VectorIconBuilder builder = new VectorIconBuilder("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = PathFillTypes.value;
                        SolidBrush fill = new SolidBrush(kq.b);
                        IconPathBuilder path = new IconPathBuilder(i);
                        // Traced from (19, 13): left to (13, 13), down to (13, 19), left to (11,
                        // 19), up to (11, 13), left to (5, 13), up to (5, 11), right to (11, 11),
                        // up to (11, 5), right to (13, 5), down to (13, 11), right to (19, 11),
                        // down to (19, 13). That gives a cross with 2-unit-thick arms.
                        path.moveTo(19.0f, 13.0f);
                        path.horizontalLineToRelative(-6.0f);
                        path.verticalLineToRelative(6.0f);
                        path.horizontalLineToRelative(-2.0f);
                        path.verticalLineToRelative(-6.0f);
                        path.horizontalLineTo(5.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.horizontalLineToRelative(6.0f);
                        path.verticalLineTo(5.0f);
                        path.horizontalLineToRelative(2.0f);
                        path.verticalLineToRelative(6.0f);
                        path.horizontalLineToRelative(6.0f);
                        path.verticalLineToRelative(2.0f);
                        path.close();
                        // The finished node list goes in as one path filled with the solid brush;
                        // build() then yields the vector that is cached on the next lines.
                        VectorIconBuilder.addPath(builder, path.nodes, fill);
                        addIcon = builder.build();
                        ErrorMapper.addIcon = addIcon;
                    }
                    uq0.a(addIcon, null, null, 0L, composer6, 48, 12);
                    // The label gets 6.0f in its first padding slot and is emitted after the icon,
                    // which keeps a gap between the two.
                    Texts.show("Добавить", ModifierExtensions.padding(modifierCompanion, 6.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer6, 54, 0, 262140);
                    break;
                } else {
                    composer6.skipToGroupEnd();
                    break;
                }
            case 9:
                // Cases 9, 10, 11, 12 and 15 cast o to LazyItemScope rather than RowScope, so they
                // must be invoked with a lazy item scope.
                LazyItemScope homeScreen = (LazyItemScope) o;
                Composer composer7 = (Composer) o2;
                int intValue7 = (Integer) o3;
                if (composer7.shouldExecute((intValue7 & 17) != 16 ? true : z, intValue7 & 1)) {
                    // The text colour is read from the AppColors held by ColorLocals.localColors
                    // at this point in the composition. Passing a colour makes the mask 262138,
                    // which clears bit 2 (value 4) of 262142.
                    Texts.show("Показаны сохранённые поездки", null, ((AppColors) composer7.consume(ColorLocals.localColors)).savedColor, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer7, 6, 0, 262138);
                    break;
                } else {
                    composer7.skipToGroupEnd();
                    break;
                }
            case 10:
                LazyItemScope homeScreen2 = (LazyItemScope) o;
                Composer composer8 = (Composer) o2;
                int intValue8 = (Integer) o3;
                if (composer8.shouldExecute((intValue8 & 17) != 16 ? true : z, intValue8 & 1)) {
                    Texts.show("Поездки пока не настроены", null, ((AppColors) composer8.consume(ColorLocals.localColors)).placeholderColor, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer8, 6, 0, 262138);
                    break;
                } else {
                    composer8.skipToGroupEnd();
                    break;
                }
            case 11:
                LazyItemScope homeScreen3 = (LazyItemScope) o;
                Composer composer9 = (Composer) o2;
                int intValue9 = (Integer) o3;
                if (composer9.shouldExecute((intValue9 & 17) != 16 ? true : z, intValue9 & 1)) {
                    // The spacer is emitted before startReusableNode, so it sits beside the node
                    // built below, not inside it.
                    Spacers.spacer(ModifierExtensions.size(modifierCompanion, 0.0f, 4.0f, 1), 0.0f, 0L, composer9, 6, 6);
                    StyleSpec bodyStyle = AppTheme.bodyStyle;
                    // The resulting measure policy is handed to the node below together with
                    // ComposeNodes.setPosition.
                    MeasurePolicy rememberState = Remember.rememberState(Painters.DEFAULT, bodyStyle, composer9, 48);
                    // The key hash, current composition locals and filtered modifier are read
                    // before the node opens, because they are written onto that node right after
                    // it is created or reused.
                    int hashCode = composer9.getCompoundKeyHash();
                    CompositionLocalMap currentContext = composer9.getCurrentCompositionLocalMap();
                    Modifier rememberFilter = ModifierExtensions.rememberFilter(composer9, modifierCompanion);
                    NodeFactory nodeFactory = ComposeNodes.constructor;
                    // startReusableNode opens a node that endNode at the end of this branch
                    // closes. The icon and heading emitted between the two calls become its
                    // children, so the calls must stay paired.
                    composer9.startReusableNode();
                    // getInserting() is true when this content is being composed for the first
                    // time and no node exists yet, so one is made with the factory. Otherwise
                    // useNode reuses the node already in place.
                    if (composer9.getInserting()) {
                        composer9.createNode(nodeFactory);
                    } else {
                        composer9.useNode();
                    }
                    // These five calls follow createNode or useNode so that they act on the node
                    // just opened; each passes one value with its matching ComposeNodes entry.
                    rs0.R(ComposeNodes.setPosition, composer9, rememberState);
                    rs0.R(ComposeNodes.setContext, composer9, currentContext);
                    rs0.R(ComposeNodes.setHash, composer9, Integer.valueOf(hashCode));
                    rs0.K(composer9, ComposeNodes.setContent);
                    rs0.R(ComposeNodes.setFilter, composer9, rememberFilter);
                    // Cached the same way as the add icon, in NotificationIcons.notifications, and
                    // built only while that field is null.
                    ImageVector notificationsIcon = NotificationIcons.notifications;
                    if (notificationsIcon == null) {
                        VectorIconBuilder builder2 = new VectorIconBuilder("Filled.Notifications", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType2 = PathFillTypes.value;
                        SolidBrush fill2 = new SolidBrush(kq.b);
                        IconPathBuilder path2 = new IconPathBuilder(i);
                        // There are two closed subpaths with one fill. The first runs from (12,
                        // 22) to (14, 20), left to (10, 20) and back, a 4-unit-wide shape between
                        // y = 20 and 22. The second runs from (18, 16) up and around through (12,
                        // 2.5) and down to (6, 16). It steps out to (4, 18), runs along y = 19
                        // from x = 4 to 20, and returns to (18, 16).
                        path2.moveTo(12.0f, 22.0f);
                        path2.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path2.horizontalLineToRelative(-4.0f);
                        path2.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
                        path2.close();
                        path2.moveTo(18.0f, 16.0f);
                        path2.verticalLineToRelative(-5.0f);
                        path2.curveToRelative(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f);
                        path2.lineTo(13.5f, 4.0f);
                        path2.curveToRelative(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f);
                        path2.reflectiveCurveToRelative(-1.5f, 0.67f, -1.5f, 1.5f);
                        path2.verticalLineToRelative(0.68f);
                        path2.curveTo(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f);
                        path2.verticalLineToRelative(5.0f);
                        path2.lineToRelative(-2.0f, 2.0f);
                        path2.verticalLineToRelative(1.0f);
                        path2.horizontalLineToRelative(16.0f);
                        path2.verticalLineToRelative(-1.0f);
                        path2.lineToRelative(-2.0f, -2.0f);
                        path2.close();
                        VectorIconBuilder.addPath(builder2, path2.nodes, fill2);
                        notificationsIcon = builder2.build();
                        NotificationIcons.notifications = notificationsIcon;
                    }
                    // Unlike the add icon, this one passes a tint read from AppColors, and its
                    // last int is 4 instead of 12.
                    uq0.a(notificationsIcon, null, null, ((AppColors) composer9.consume(ColorLocals.localColors)).tint, composer9, 48, 4);
                    // Besides padding, the heading sets 20 sp and SemiBold weight, so its flag
                    // ints become 1597494 and 262060 instead of 6 and 262142.
                    Texts.show("Уведомления", ModifierExtensions.padding(modifierCompanion, 10.0f, 0.0f, 0.0f, 0.0f, 14), 0L, TextUnitKt.getSp(20), FontWeight.Companion.getSemiBold(), 0L, 0L, 0, false, 0, 0, null, composer9, 1597494, 0, 262060);
                    // Closes the node opened by startReusableNode; leaving this out would leave
                    // the node group open for whatever the caller emits next.
                    composer9.endNode();
                    break;
                } else {
                    composer9.skipToGroupEnd();
                    break;
                }
            case 12:
                LazyItemScope homeScreen4 = (LazyItemScope) o;
                Composer composer10 = (Composer) o2;
                int intValue10 = (Integer) o3;
                if (composer10.shouldExecute((intValue10 & 17) != 16 ? true : z, intValue10 & 1)) {
                    Texts.show("Настройки загружаются", null, ((AppColors) composer10.consume(ColorLocals.localColors)).placeholderColor, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer10, 6, 0, 262138);
                    break;
                } else {
                    composer10.skipToGroupEnd();
                    break;
                }
            case 13:
                RowScope screen6 = (RowScope) o;
                Composer composer11 = (Composer) o2;
                int intValue11 = (Integer) o3;
                if (composer11.shouldExecute((intValue11 & 17) != 16 ? true : z, intValue11 & 1)) {
                    Texts.show("История версий", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer11, 6, 0, 262142);
                    break;
                } else {
                    composer11.skipToGroupEnd();
                    break;
                }
            case 14:
                RowScope screen7 = (RowScope) o;
                Composer composer12 = (Composer) o2;
                int intValue12 = (Integer) o3;
                if (composer12.shouldExecute((intValue12 & 17) != 16 ? true : z, intValue12 & 1)) {
                    Texts.show("Сделать основной", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer12, 6, 0, 262142);
                    break;
                } else {
                    composer12.skipToGroupEnd();
                    break;
                }
            case 15:
                LazyItemScope homeScreen5 = (LazyItemScope) o;
                Composer composer13 = (Composer) o2;
                int intValue13 = (Integer) o3;
                if (composer13.shouldExecute((intValue13 & 17) != 16 ? true : z, intValue13 & 1)) {
                    // Same message as case 20, but here it gets a LazyItemScope and no modifier,
                    // while case 20 gets a ColumnScope and padding.
                    Texts.show("На ближайшие часы рейсов через эту остановку нет", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer13, 6, 0, 262142);
                    break;
                } else {
                    composer13.skipToGroupEnd();
                    break;
                }
            case 16:
                RowScope screen8 = (RowScope) o;
                Composer composer14 = (Composer) o2;
                int intValue14 = (Integer) o3;
                if (composer14.shouldExecute((intValue14 & 17) != 16 ? true : z, intValue14 & 1)) {
                    Texts.show("Понятно", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer14, 6, 0, 262142);
                    break;
                } else {
                    composer14.skipToGroupEnd();
                    break;
                }
            case 17:
                RowScope screen9 = (RowScope) o;
                Composer composer15 = (Composer) o2;
                int intValue15 = (Integer) o3;
                if (composer15.shouldExecute((intValue15 & 17) != 16 ? true : z, intValue15 & 1)) {
                    Texts.show("Разрешить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer15, 6, 0, 262142);
                    break;
                } else {
                    composer15.skipToGroupEnd();
                    break;
                }
            case 18:
                RowScope screen10 = (RowScope) o;
                Composer composer16 = (Composer) o2;
                int intValue16 = (Integer) o3;
                if (composer16.shouldExecute((intValue16 & 17) != 16 ? true : z, intValue16 & 1)) {
                    Texts.show("Не сейчас", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer16, 6, 0, 262142);
                    break;
                } else {
                    composer16.skipToGroupEnd();
                    break;
                }
            case 19:
                RowScope screen11 = (RowScope) o;
                Composer composer17 = (Composer) o2;
                int intValue17 = (Integer) o3;
                if (composer17.shouldExecute((intValue17 & 17) != 16 ? true : z, intValue17 & 1)) {
                    Texts.show("Настроить поездку", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer17, 6, 0, 262142);
                    break;
                } else {
                    composer17.skipToGroupEnd();
                    break;
                }
            case 20:
                // Case 20 is the only branch that casts o to ColumnScope.
                ColumnScope columnScope = (ColumnScope) o;
                Composer composer18 = (Composer) o2;
                int intValue18 = (Integer) o3;
                if (composer18.shouldExecute((intValue18 & 17) != 16 ? true : z, intValue18 & 1)) {
                    // paddingAll puts the same 18.0f on every side of the message.
                    Texts.show("На ближайшие часы рейсов через эту остановку нет", ModifierExtensions.paddingAll(modifierCompanion, 18.0f), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer18, 54, 0, 262140);
                    break;
                } else {
                    composer18.skipToGroupEnd();
                    break;
                }
            case 22:
                RowScope screen12 = (RowScope) o;
                Composer composer20 = (Composer) o2;
                int intValue20 = (Integer) o3;
                if (composer20.shouldExecute((intValue20 & 17) != 16 ? true : z, intValue20 & 1)) {
                    Texts.show("Скачать новую версию", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer20, 6, 0, 262142);
                    break;
                } else {
                    composer20.skipToGroupEnd();
                    break;
                }
            case 23:
                RowScope screen13 = (RowScope) o;
                Composer composer21 = (Composer) o2;
                int intValue21 = (Integer) o3;
                if (composer21.shouldExecute((intValue21 & 17) != 16 ? true : z, intValue21 & 1)) {
                    Texts.show("Обновить поездку", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer21, 6, 0, 262142);
                    break;
                } else {
                    composer21.skipToGroupEnd();
                    break;
                }
            case 24:
                RowScope screen14 = (RowScope) o;
                Composer composer22 = (Composer) o2;
                int intValue22 = (Integer) o3;
                if (composer22.shouldExecute((intValue22 & 17) != 16 ? true : z, intValue22 & 1)) {
                    Texts.show("Повторить сохранение", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer22, 6, 0, 262142);
                    break;
                } else {
                    composer22.skipToGroupEnd();
                    break;
                }
            case 25:
                RowScope screen15 = (RowScope) o;
                Composer composer23 = (Composer) o2;
                int intValue23 = (Integer) o3;
                if (composer23.shouldExecute((intValue23 & 17) != 16 ? true : z, intValue23 & 1)) {
                    // Same label and arguments as case 19, so the two indexes render alike.
                    Texts.show("Настроить поездку", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer23, 6, 0, 262142);
                    break;
                } else {
                    composer23.skipToGroupEnd();
                    break;
                }
            case 26:
                RowScope screen16 = (RowScope) o;
                Composer composer24 = (Composer) o2;
                int intValue24 = (Integer) o3;
                if (composer24.shouldExecute((intValue24 & 17) != 16 ? true : z, intValue24 & 1)) {
                    Texts.show("Выбрать этот рейс", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer24, 6, 0, 262142);
                    break;
                } else {
                    composer24.skipToGroupEnd();
                    break;
                }
            // This branch casts o to RowScope as well, so any index that falls through to it must
            // still be invoked with a row scope.
            default:
                RowScope screen17 = (RowScope) o;
                Composer composer25 = (Composer) o2;
                int intValue25 = (Integer) o3;
                if (composer25.shouldExecute((intValue25 & 17) != 16 ? true : z, intValue25 & 1)) {
                    Texts.show("Вернуться к поиску", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer25, 6, 0, 262142);
                    break;
                } else {
                    composer25.skipToGroupEnd();
                    break;
                }
        }
        return unit;
    }
}
