/*
 * Packs twenty-eight two-argument bodies into one Function2, and the classId fixed at construction
 * chooses which one runs. Ids 1 to 23 are Compose content lambdas: each takes a Composer and a
 * packed int, asks shouldExecute whether to run, and then either emits one Icon or one Text and
 * returns Unit, or calls skipToGroupEnd. The icon cases build their ImageVector on first use and
 * store it in a static field of another class, so later compositions reuse the same vector. The
 * remaining bodies work on coroutine contexts: case 0 joins elements into a comma-separated
 * string, case 24 adds an element while keeping any interceptor at the outer level, case 25 passes
 * its Boolean through unchanged, and case 26 and every other id fall through to plus.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode.LineTo;
import androidx.compose.ui.graphics.vector.PathNode.MoveTo;
import androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

// Several two-argument lambdas in one class; classId selects which body runs.
public final class UiContentFunction implements Function2 {
    /**
     * Set once by the constructor and never reassigned. invoke switches on it, and any value that
     * has no case of its own, negative or above 27, runs the default body.
     */
    public final int classId;

    /**
     * Stores which body invoke will run. There is no range check, so an unknown id selects the
     * default branch without any error.
     */
    public UiContentFunction(int classId) {
        this.classId = classId;
    }

    /**
     * The argument types depend on classId, and each case casts first and second itself. A wrong
     * pairing fails with ClassCastException, and in the composable cases a null second argument
     * fails with NullPointerException when it is unboxed to int.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        // Assigned only in case 24. Every other case returns directly.
        Object result;
        int classId = this.classId;
        // Returned by every composable case, because those lambdas produce no value of their own.
        Unit unit = Unit.INSTANCE;
        // Never changes. It is the false arm of each shouldExecute condition, so that condition is
        // true unless the low two bits of the int are exactly 2.
        boolean fallback = false;
        switch (classId) {
            case 0:
                // Fold step for rendering a context as text. The accumulator starts empty, so the
                // first element prints alone and each later one is appended after a comma.
                // Example: "" with A gives "A", then "A" with B gives "A, B".
                String acc = (String) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                if (acc.length() != 0) {
                    // toString() on a String returns the same text, so the result is the
                    // accumulator, a comma, a space, and the element's toString().
                    return acc.toString() + ", " + element;
                }
                // With an empty accumulator there is nothing before the element, so no leading
                // separator is written.
                return element.toString();
            case 1:
                Composer composer = (Composer) first;
                // The packed int carries change flags. Here only its low two bits and its lowest
                // bit are read.
                int intValue = (Integer) second;
                // When the low two bits equal 2, the first argument is false and shouldExecute may
                // decline to run. The else branch then skips the group. Traced values: 2 gives
                // (false, 0), 3 gives (true, 1), 0 gives (true, 0).
                if (composer.shouldExecute((intValue & 3) != 2 ? true : fallback, 1 & intValue)) {
                    // Reads the cached vector first. The field is null only until the build below
                    // stores into it.
                    ImageVector imageVector = DoneIcons.doneIcon;
                    if (imageVector == null) {
                        // The default size and the viewport are both 24 by 24, which is the
                        // coordinate space of the nodes below.
                        VectorBuilder vectorBuilder = new VectorBuilder("Filled.Done", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFill = PathDefaults.DEFAULT_FILL;
                        SolidColor solidColor = new SolidColor(Colors.BLACK);
                        // An initial capacity of 32 is more than the eight nodes added. The list
                        // itself is handed to addPathWithDefaults.
                        ArrayList arrayList = new ArrayList(32);
                        // Absolute and relative nodes are mixed. The relative step from (4.8, 12)
                        // by (-1.4, 1.4) lands at (3.4, 13.4). The later step from (21, 7) by
                        // (-1.4, -1.4) lands at (19.6, 5.6), before the line back to the start at
                        // (9, 16.2) and the close.
                        arrayList.add(new MoveTo(9.0f, 16.2f));
                        arrayList.add(new LineTo(4.8f, 12.0f));
                        arrayList.add(new RelativeLineTo(-1.4f, 1.4f));
                        arrayList.add(new LineTo(9.0f, 19.0f));
                        arrayList.add(new LineTo(21.0f, 7.0f));
                        arrayList.add(new RelativeLineTo(-1.4f, -1.4f));
                        arrayList.add(new LineTo(9.0f, 16.2f));
                        arrayList.add(PathNodes.CLOSE);
                        // Adds the node list as a path filled with the black SolidColor. Only
                        // after this does build turn the builder into the ImageVector.
                        VectorBuilder.addPathWithDefaults(vectorBuilder, arrayList, solidColor);
                        imageVector = vectorBuilder.build();
                        // Stores the vector so later compositions skip the rebuild. The null check
                        // above relies on this write.
                        DoneIcons.doneIcon = imageVector;
                    }
                    // Passes a text label as the second argument. Cases 3 and 5 pass null in that
                    // position instead.
                    IconComposables.Icon(imageVector, "Отметить прочитанным", null, 0L, composer, 48, 12);
                } else {
                    // Nothing new is emitted here. The composer skips to the end of the current
                    // group.
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer2 = (Composer) first;
                int intValue2 = (Integer) second;
                if (composer2.shouldExecute((intValue2 & 3) != 2 ? true : fallback, 1 & intValue2)) {
                    // A text-only case: a fixed label, every other parameter left at null, zero or
                    // false, and the same trailing integers as every Text call in this class.
                    TextComposables.Text("Сервер", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer3 = (Composer) first;
                int intValue3 = (Integer) second;
                if (composer3.shouldExecute((intValue3 & 3) != 2 ? true : fallback, 1 & intValue3)) {
                    // The vector comes from StringCodec.defaultIcon() rather than a cached field,
                    // and no label is passed with it.
                    IconComposables.Icon(StringCodec.defaultIcon(), null, null, 0L, composer3, 48, 12);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 4:
                Composer composer4 = (Composer) first;
                int intValue4 = (Integer) second;
                if (composer4.shouldExecute((intValue4 & 3) != 2 ? true : fallback, 1 & intValue4)) {
                    // Same shape as the other Text cases; only the label differs.
                    TextComposables.Text("Пароль", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer4, 6, 0, 262142);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 5:
                Composer composer5 = (Composer) first;
                int intValue5 = (Integer) second;
                if (composer5.shouldExecute((intValue5 & 3) != 2 ? true : fallback, 1 & intValue5)) {
                    // Same lazy-build pattern as the Done icon, but cached in
                    // StringCodec.lockIcon.
                    ImageVector imageVector2 = StringCodec.lockIcon;
                    if (imageVector2 == null) {
                        VectorBuilder vectorBuilder2 = new VectorBuilder("Filled.Lock", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFill2 = PathDefaults.DEFAULT_FILL;
                        SolidColor solidColor2 = new SolidColor(Colors.BLACK);
                        // Unlike the Done case, the nodes come from PathBuilder calls and are read
                        // back from its nodes field at the end.
                        PathBuilder pathBuilder = new PathBuilder(4);
                        // Three subpaths, each started by moveTo and ended by close(): one
                        // starting at (18, 8), one at (12, 17), and one at (15.1, 8).
                        pathBuilder.moveTo(18.0f, 8.0f);
                        pathBuilder.horizontalLineTo(-1.0f);
                        pathBuilder.lineTo(17.0f, 6.0f);
                        pathBuilder.curveToRelative(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f);
                        pathBuilder.quadTo(7.0f, 3.24f, 7.0f, 6.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.lineTo(6.0f, 8.0f);
                        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder.verticalLineToRelative(10.0f);
                        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.horizontalLineTo(12.0f);
                        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.lineTo(20.0f, 10.0f);
                        pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(12.0f, 17.0f);
                        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f);
                        pathBuilder.quadToRelative(0.9f, -2.0f, 2.0f, -2.0f);
                        pathBuilder.quadToRelative(2.0f, 0.9f, 2.0f, 2.0f);
                        pathBuilder.quadToRelative(-0.9f, 2.0f, -2.0f, 2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(15.1f, 8.0f);
                        pathBuilder.lineTo(8.9f, 8.0f);
                        pathBuilder.lineTo(8.9f, 6.0f);
                        pathBuilder.curveToRelative(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f);
                        pathBuilder.curveToRelative(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.close();
                        // The nodes of all three subpaths go into this single addPathWithDefaults
                        // call, so they share one fill.
                        VectorBuilder.addPathWithDefaults(vectorBuilder2, pathBuilder.nodes, solidColor2);
                        imageVector2 = vectorBuilder2.build();
                        StringCodec.lockIcon = imageVector2;
                    }
                    // No label is passed for this icon.
                    IconComposables.Icon(imageVector2, null, null, 0L, composer5, 48, 12);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 6:
                Composer composer6 = (Composer) first;
                int intValue6 = (Integer) second;
                if (composer6.shouldExecute((intValue6 & 3) != 2 ? true : fallback, 1 & intValue6)) {
                    // Another fixed-label Text call. Like the others, it has no branch-specific
                    // arguments beyond the string.
                    TextComposables.Text("Изменение поездки", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer6, 6, 0, 262142);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 7:
                Composer composer7 = (Composer) first;
                int intValue7 = (Integer) second;
                if (composer7.shouldExecute((intValue7 & 3) != 2 ? true : fallback, 1 & intValue7)) {
                    // Cached in RefreshIcons.refreshIcon and built on first use. The path has a
                    // single moveTo at (17.65, 6.35) and a single close().
                    ImageVector imageVector3 = RefreshIcons.refreshIcon;
                    if (imageVector3 == null) {
                        VectorBuilder vectorBuilder3 = new VectorBuilder("Filled.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFill3 = PathDefaults.DEFAULT_FILL;
                        SolidColor solidColor3 = new SolidColor(Colors.BLACK);
                        PathBuilder pathBuilder2 = new PathBuilder(4);
                        pathBuilder2.moveTo(17.65f, 6.35f);
                        pathBuilder2.curveTo(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f);
                        pathBuilder2.curveToRelative(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f);
                        pathBuilder2.quadToRelative(3.57f, 8.0f, 7.99f, 8.0f);
                        pathBuilder2.curveToRelative(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f);
                        pathBuilder2.horizontalLineTo(-2.08f);
                        pathBuilder2.curveToRelative(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f);
                        pathBuilder2.curveToRelative(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f);
                        pathBuilder2.quadToRelative(2.69f, -6.0f, 6.0f, -6.0f);
                        pathBuilder2.curveToRelative(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f);
                        pathBuilder2.lineTo(13.0f, 11.0f);
                        pathBuilder2.horizontalLineTo(7.0f);
                        pathBuilder2.horizontalLineToRelative(4.0f);
                        pathBuilder2.lineToRelative(-2.35f, 2.35f);
                        pathBuilder2.close();
                        VectorBuilder.addPathWithDefaults(vectorBuilder3, pathBuilder2.nodes, solidColor3);
                        imageVector3 = vectorBuilder3.build();
                        RefreshIcons.refreshIcon = imageVector3;
                    }
                    // Carries a label in the second argument, like the Done, MoreVert, ArrowBack,
                    // Edit and Delete icons.
                    IconComposables.Icon(imageVector3, "Обновить", null, 0L, composer7, 48, 12);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            case 8:
                Composer composer8 = (Composer) first;
                int intValue8 = (Integer) second;
                if (composer8.shouldExecute((intValue8 & 3) != 2 ? true : fallback, 1 & intValue8)) {
                    // Cached in MoreVertIcons.moreVertIcon.
                    ImageVector imageVector4 = MoreVertIcons.moreVertIcon;
                    if (imageVector4 == null) {
                        VectorBuilder vectorBuilder4 = new VectorBuilder("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFill4 = PathDefaults.DEFAULT_FILL;
                        SolidColor solidColor4 = new SolidColor(Colors.BLACK);
                        PathBuilder pathBuilder3 = new PathBuilder(4);
                        // Three closed subpaths with identical call sequences, starting at x 12
                        // and y 8, 10 and 16. Each uses one relative curve followed by three
                        // relative quads before its close().
                        pathBuilder3.moveTo(12.0f, 8.0f);
                        pathBuilder3.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder3.quadToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder3.quadToRelative(-2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder3.quadToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder3.close();
                        pathBuilder3.moveTo(12.0f, 10.0f);
                        pathBuilder3.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder3.quadToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder3.quadToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder3.quadToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder3.close();
                        pathBuilder3.moveTo(12.0f, 16.0f);
                        pathBuilder3.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder3.quadToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder3.quadToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder3.quadToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder3.close();
                        // All three subpaths are added together as one path with the black fill.
                        VectorBuilder.addPathWithDefaults(vectorBuilder4, pathBuilder3.nodes, solidColor4);
                        imageVector4 = vectorBuilder4.build();
                        MoreVertIcons.moreVertIcon = imageVector4;
                    }
                    IconComposables.Icon(imageVector4, "Меню", null, 0L, composer8, 48, 12);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
            case 9:
                Composer composer9 = (Composer) first;
                int intValue9 = (Integer) second;
                if (composer9.shouldExecute((intValue9 & 3) != 2 ? true : fallback, 1 & intValue9)) {
                    // Text-only case with the same trailing integers as the others.
                    TextComposables.Text("Сменить регион", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer9, 6, 0, 262142);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            case 10:
                Composer composer10 = (Composer) first;
                int intValue10 = (Integer) second;
                if (composer10.shouldExecute((intValue10 & 3) != 2 ? true : fallback, 1 & intValue10)) {
                    // Same Text label as the content description used by cases 18 and 19, but here
                    // it is drawn as text.
                    TextComposables.Text("Выйти", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer10, 6, 0, 262142);
                } else {
                    composer10.skipToGroupEnd();
                }
                return unit;
            case 11:
                Composer composer11 = (Composer) first;
                int intValue11 = (Integer) second;
                if (composer11.shouldExecute((intValue11 & 3) != 2 ? true : fallback, 1 & intValue11)) {
                    // Fixed-label Text case.
                    TextComposables.Text("Мой автобус", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer11, 6, 0, 262142);
                } else {
                    composer11.skipToGroupEnd();
                }
                return unit;
            case 12:
                Composer composer12 = (Composer) first;
                int intValue12 = (Integer) second;
                if (composer12.shouldExecute((intValue12 & 3) != 2 ? true : fallback, 1 & intValue12)) {
                    // Fixed-label Text case.
                    TextComposables.Text("Все автобусы маршрута", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer12, 6, 0, 262142);
                } else {
                    composer12.skipToGroupEnd();
                }
                return unit;
            case 13:
                Composer composer13 = (Composer) first;
                int intValue13 = (Integer) second;
                if (composer13.shouldExecute((intValue13 & 3) != 2 ? true : fallback, 1 & intValue13)) {
                    // Cached in ViewUpdater.arrowBackIcon.
                    ImageVector imageVector5 = ViewUpdater.arrowBackIcon;
                    if (imageVector5 == null) {
                        // The boolean before the final 96 is true here and false for every other
                        // icon built in this class, matching the AutoMirrored prefix of the name.
                        VectorBuilder vectorBuilder5 = new VectorBuilder("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int defaultFill5 = PathDefaults.DEFAULT_FILL;
                        SolidColor solidColor5 = new SolidColor(Colors.BLACK);
                        PathBuilder pathBuilder4 = new PathBuilder(4);
                        pathBuilder4.moveTo(20.0f, 11.0f);
                        pathBuilder4.verticalLineTo(7.83f);
                        pathBuilder4.lineToRelative(5.59f, -5.59f);
                        pathBuilder4.lineTo(12.0f, 4.0f);
                        pathBuilder4.lineToRelative(-8.0f, 8.0f);
                        pathBuilder4.lineToRelative(8.0f, 8.0f);
                        pathBuilder4.lineToRelative(1.41f, -1.41f);
                        pathBuilder4.lineTo(7.83f, 13.0f);
                        pathBuilder4.verticalLineTo(20.0f);
                        pathBuilder4.verticalLineToRelative(-2.0f);
                        pathBuilder4.close();
                        VectorBuilder.addPathWithDefaults(vectorBuilder5, pathBuilder4.nodes, solidColor5);
                        imageVector5 = vectorBuilder5.build();
                        ViewUpdater.arrowBackIcon = imageVector5;
                    }
                    // Passes a label, like the other icons built in this class other than Lock.
                    IconComposables.Icon(imageVector5, "Назад", null, 0L, composer13, 48, 12);
                } else {
                    composer13.skipToGroupEnd();
                }
                return unit;
            case 14:
                Composer composer14 = (Composer) first;
                int intValue14 = (Integer) second;
                if (composer14.shouldExecute((intValue14 & 3) != 2 ? true : fallback, 1 & intValue14)) {
                    // Fixed-label Text case.
                    TextComposables.Text("Название", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer14, 6, 0, 262142);
                } else {
                    composer14.skipToGroupEnd();
                }
                return unit;
            case 15:
                Composer composer15 = (Composer) first;
                int intValue15 = (Integer) second;
                if (composer15.shouldExecute((intValue15 & 3) != 2 ? true : fallback, 1 & intValue15)) {
                    // The label is a single literal, and the value it describes is not read or
                    // formatted here.
                    TextComposables.Text("Прибыть к смене, ЧЧ:ММ", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer15, 6, 0, 262142);
                } else {
                    composer15.skipToGroupEnd();
                }
                return unit;
            case 16:
                Composer composer16 = (Composer) first;
                int intValue16 = (Integer) second;
                if (composer16.shouldExecute((intValue16 & 3) != 2 ? true : fallback, 1 & intValue16)) {
                    // Cached in Flows2.editIcon. The path has two closed subpaths, starting at (3,
                    // 17.25) and (20.71, 7.04).
                    ImageVector imageVector6 = Flows2.editIcon;
                    if (imageVector6 == null) {
                        VectorBuilder vectorBuilder6 = new VectorBuilder("Filled.Edit", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFill6 = PathDefaults.DEFAULT_FILL;
                        SolidColor solidColor6 = new SolidColor(Colors.BLACK);
                        PathBuilder pathBuilder5 = new PathBuilder(4);
                        pathBuilder5.moveTo(3.0f, 17.25f);
                        pathBuilder5.horizontalLineToRelative(21.0f);
                        pathBuilder5.horizontalLineTo(3.75f);
                        pathBuilder5.lineTo(17.81f, 9.94f);
                        pathBuilder5.lineToRelative(-3.75f, -3.75f);
                        pathBuilder5.lineTo(3.0f, 17.25f);
                        pathBuilder5.close();
                        pathBuilder5.moveTo(20.71f, 7.04f);
                        pathBuilder5.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f);
                        pathBuilder5.lineToRelative(-2.34f, -2.34f);
                        pathBuilder5.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f);
                        pathBuilder5.lineToRelative(-1.83f, 1.83f);
                        pathBuilder5.lineToRelative(3.75f, 3.75f);
                        pathBuilder5.lineToRelative(1.83f, -1.83f);
                        pathBuilder5.close();
                        VectorBuilder.addPathWithDefaults(vectorBuilder6, pathBuilder5.nodes, solidColor6);
                        imageVector6 = vectorBuilder6.build();
                        Flows2.editIcon = imageVector6;
                    }
                    IconComposables.Icon(imageVector6, "Изменить поездку", null, 0L, composer16, 48, 12);
                } else {
                    composer16.skipToGroupEnd();
                }
                return unit;
            case 17:
                Composer composer17 = (Composer) first;
                int intValue17 = (Integer) second;
                if (composer17.shouldExecute((intValue17 & 3) != 2 ? true : fallback, 1 & intValue17)) {
                    // Cached in Closeables.deleteIcon. The path has two closed subpaths, starting
                    // at (6, 19) and (19, 4).
                    ImageVector imageVector7 = Closeables.deleteIcon;
                    if (imageVector7 == null) {
                        VectorBuilder vectorBuilder7 = new VectorBuilder("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFill7 = PathDefaults.DEFAULT_FILL;
                        SolidColor solidColor7 = new SolidColor(Colors.BLACK);
                        PathBuilder pathBuilder6 = new PathBuilder(4);
                        pathBuilder6.moveTo(6.0f, 19.0f);
                        pathBuilder6.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder6.horizontalLineTo(8.0f);
                        pathBuilder6.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder6.horizontalLineToRelative(7.0f);
                        pathBuilder6.verticalLineTo(6.0f);
                        pathBuilder6.verticalLineToRelative(12.0f);
                        pathBuilder6.close();
                        pathBuilder6.moveTo(19.0f, 4.0f);
                        pathBuilder6.horizontalLineTo(-3.5f);
                        pathBuilder6.lineToRelative(-1.0f, -1.0f);
                        pathBuilder6.horizontalLineTo(-5.0f);
                        pathBuilder6.lineToRelative(-1.0f, 1.0f);
                        pathBuilder6.verticalLineTo(5.0f);
                        pathBuilder6.verticalLineToRelative(2.0f);
                        pathBuilder6.horizontalLineTo(14.0f);
                        pathBuilder6.horizontalLineToRelative(4.0f);
                        pathBuilder6.close();
                        VectorBuilder.addPathWithDefaults(vectorBuilder7, pathBuilder6.nodes, solidColor7);
                        imageVector7 = vectorBuilder7.build();
                        Closeables.deleteIcon = imageVector7;
                    }
                    // Unlike the other Icon calls, this one reads AppColors from the composition
                    // through consume(ColorLocals.localColors). It passes that object's tint field
                    // in the fourth slot, with 4 rather than 12 as the last argument.
                    IconComposables.Icon(imageVector7, "Удалить поездку", null, ((AppColors) composer17.consume(ColorLocals.localColors)).tint, composer17, 48, 4);
                } else {
                    composer17.skipToGroupEnd();
                }
                return unit;
            case 18:
                Composer composer18 = (Composer) first;
                int intValue18 = (Integer) second;
                if (composer18.shouldExecute((intValue18 & 3) != 2 ? true : fallback, 1 & intValue18)) {
                    // Cases 18 and 19 run identical bodies: the same vector from
                    // SerializationExceptions.exitIcon() and the same label.
                    IconComposables.Icon(SerializationExceptions.exitIcon(), "Выйти", null, 0L, composer18, 48, 12);
                } else {
                    composer18.skipToGroupEnd();
                }
                return unit;
            case 19:
                Composer composer19 = (Composer) first;
                int intValue19 = (Integer) second;
                if (composer19.shouldExecute((intValue19 & 3) != 2 ? true : fallback, 1 & intValue19)) {
                    IconComposables.Icon(SerializationExceptions.exitIcon(), "Выйти", null, 0L, composer19, 48, 12);
                } else {
                    composer19.skipToGroupEnd();
                }
                return unit;
            case 20:
                Composer composer20 = (Composer) first;
                int intValue20 = (Integer) second;
                if (composer20.shouldExecute((intValue20 & 3) != 2 ? true : fallback, 1 & intValue20)) {
                    // Fixed-label Text case.
                    TextComposables.Text("Табло", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer20, 6, 0, 262142);
                } else {
                    composer20.skipToGroupEnd();
                }
                return unit;
            case 21:
                Composer composer21 = (Composer) first;
                int intValue21 = (Integer) second;
                if (composer21.shouldExecute((intValue21 & 3) != 2 ? true : fallback, 1 & intValue21)) {
                    // Fixed-label Text case.
                    TextComposables.Text("Карта", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer21, 6, 0, 262142);
                } else {
                    composer21.skipToGroupEnd();
                }
                return unit;
            case 22:
                Composer composer22 = (Composer) first;
                int intValue22 = (Integer) second;
                if (composer22.shouldExecute((intValue22 & 3) != 2 ? true : fallback, 1 & intValue22)) {
                    // Fixed-label Text case.
                    TextComposables.Text("Не пропустить свой автобус", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer22, 6, 0, 262142);
                } else {
                    composer22.skipToGroupEnd();
                }
                return unit;
            case 23:
                Composer composer23 = (Composer) first;
                int intValue23 = (Integer) second;
                if (composer23.shouldExecute((intValue23 & 3) != 2 ? true : fallback, 1 & intValue23)) {
                    // The longest label in this class, passed as one literal with the same
                    // defaults as the short ones.
                    TextComposables.Text("Разрешите уведомления о времени выхода, задержке, отмене или замене автобуса. Настройки можно изменить в профиле.", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer23, 6, 0, 262142);
                } else {
                    composer23.skipToGroupEnd();
                }
                return unit;
            case 24:
                // Fold step for adding an element. first is the context built so far and second is
                // the element to add.
                CoroutineContext context = (CoroutineContext) first;
                CoroutineContext.Element element2 = (CoroutineContext.Element) second;
                // Removing the element's key first means an existing element with the same key is
                // replaced rather than kept twice.
                CoroutineContext minusKey = context.minusKey(element2.getKey());
                CoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                // The accumulator minus the new element's key decides the shape of the result. If
                // nothing is left, the element is returned alone. Otherwise any interceptor found
                // under DispatcherKey is taken out and placed at the outer level, so it keeps a
                // fixed position however many elements are added. Example: acc [Job, Dispatcher]
                // plus Name gives minusKey [Job, Dispatcher], interceptor Dispatcher, minusKey2
                // [Job], result CombinedContext(CombinedContext(Job, Name), Dispatcher).
                if (minusKey != emptyContext) {
                    ContinuationInterceptor.Key dispatcherKey = ContinuationInterceptor.Key;
                    // Returns null when the remaining context holds no element under this key.
                    ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) minusKey.get(dispatcherKey);
                    if (continuationInterceptor == null) {
                        // With no interceptor present, the element is simply appended after the
                        // rest.
                        result = new CombinedContext(minusKey, element2);
                    } else {
                        // The interceptor is lifted out of the remaining context so it can be
                        // placed back outermost.
                        CoroutineContext minusKey2 = minusKey.minusKey(dispatcherKey);
                        // Example: an accumulator holding only a dispatcher, plus Name, leaves
                        // minusKey2 empty and gives CombinedContext(Name, Dispatcher), with no
                        // empty inner node.
                        result = minusKey2 == emptyContext ? new CombinedContext(element2, continuationInterceptor) : new CombinedContext(new CombinedContext(minusKey2, element2), continuationInterceptor);
                    }
                    return result;
                }
                // Reached when minusKey is the empty context, meaning the accumulator was empty or
                // held only an element with the same key. Example: an accumulator holding Name1,
                // plus Name2, returns Name2 alone.
                return element2;
            case 25:
                // Returns first unchanged. The element is cast but does not affect the result, so
                // a fold with this body yields its initial Boolean.
                boolean booleanValue = (Boolean) first;
                CoroutineContext.Element element3 = (CoroutineContext.Element) second;
                return booleanValue;
            case 26:
                CoroutineContext acc2 = (CoroutineContext) first;
                CoroutineContext.Element context2 = (CoroutineContext.Element) second;
                // Delegates to CoroutineContext.plus, so key replacement and interceptor placement
                // follow the library's implementation rather than the code of case 24.
                return acc2.plus(context2);
            case 27:
            // Case 27 and every id without a case of its own land here. The body is the same as
            // case 26.
            default:
                CoroutineContext acc3 = (CoroutineContext) first;
                CoroutineContext.Element context3 = (CoroutineContext.Element) second;
                return acc3.plus(context3);
        }
    }
}
