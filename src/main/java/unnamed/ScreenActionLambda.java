package unnamed;

// Composable and layout lambdas of several screens, selected by index.
public final class ScreenActionLambda implements xk0 {
    /**
     * Fixed at construction. f switches on it, and any value outside 0 to 26, negative ones
     * included, runs the default branch.
     */
    public final int index;

    public ScreenActionLambda(int index) {
        this.index = index;
    }

    /**
     * Each branch casts o, o2 and o3 to its own types, so an instance must only be called with the
     * arguments its index expects, or the cast throws ClassCastException. Branches 1 to 3 return
     * the result of the layout call; all others return unit.
     */
    @Override
    public final Object f(Object o, Object o2, Object o3) {
        int index = this.index;
        Alignments alignments = Alignments.CENTER;
        ModifierCompanion modifierCompanion = ModifierCompanion.modifier;
        // The same value is passed to IconPathBuilder and IntrinsicTag, so changing it changes all
        // of them.
        int i = 4;
        t03 unit = t03.a;
        // Never reassigned, so every "? true : z" below yields false and "z ? 1 : 0" yields 0.
        boolean z = false;
        switch (index) {
            case 0:
                Item item = (Item) o;
                ol0 composer = (ol0) o2;
                int intValue = (Integer) o3;
                // Bits 2 and 4 (mask 6) carry the state of item. When the caller set neither, it
                // is filled in here: 4 if composer.f(item) is true, otherwise 2.
                if ((intValue & 6) == 0) {
                    intValue |= composer.f(item) ? 4 : 2;
                }
                // Mask 19 keeps bits 1, 2 and 16. The second argument is false only when exactly 2
                // and 16 remain: 18 gives false, while 19 or 20 give true. When O returns false,
                // nothing is emitted and R is called instead.
                if (composer.O(intValue & 1, (intValue & 19) != 18)) {
                    Layouts.render(ModifierExtensions.clickable(bf2.c(ModifierExtensions.size(modifierCompanion, 0.0f, Dimens.MIN, 1).combine(bf2.a), Dimens.MAX), item.onClick, CoroutineExecutor.dispatcher), composer, 0);
                    break;
                } else {
                    composer.R();
                    break;
                }
            case 1:
                hc1 measureScope = (hc1) o;
                MeasurePolicyScope measurePolicyScope = (MeasurePolicyScope) o2;
                long constraints = ((aw) o3).a;
                // The child is measured with 2 * px as the first argument of create, then reported
                // 2 * px narrower with its own height. With px = 30 and a measured width of 300,
                // the layout reports 240.
                int px = measureScope.S(10.0f);
                ct1 measured = measurePolicyScope.measure(ConstraintsFactory.create(px * 2, 0, constraints));
                int height = measured.g;
                return measureScope.j0(measured.f_2 - (px * 2), height, alignments, new PlacementBlock(px, 1, measured));
            case 2:
                hc1 measureScope2 = (hc1) o;
                MeasurePolicyScope measurePolicyScope2 = (MeasurePolicyScope) o2;
                long constraints2 = ((aw) o3).a;
                // Counterpart of case 1 on the other axis. Here 2 * px goes in the second argument
                // of create and is taken off the height, so px = 30 and a measured height of 200
                // give 140, while the width passes through.
                int px2 = measureScope2.S(10.0f);
                ct1 measured2 = measurePolicyScope2.measure(ConstraintsFactory.create(0, px2 * 2, constraints2));
                int height2 = measured2.g - (px2 * 2);
                return measureScope2.j0(measured2.f_2, height2, alignments, new PlacementBlock(px2, 0, measured2));
            case 3:
                hc1 measureScope3 = (hc1) o;
                MeasurePolicyScope measurePolicyScope3 = (MeasurePolicyScope) o2;
                long constraints3 = ((aw) o3).a;
                // Measured with the incoming constraints unchanged and reported at the measured
                // size.
                ct1 measured3 = measurePolicyScope3.measure(constraints3);
                return measureScope3.R(measured3.f_2, measured3.g, alignments, new IntrinsicTag(i), new MeasuredPlacement(measured3, z ? 1 : 0));
            case 4:
                Screen screen = (Screen) o;
                ol0 composer2 = (ol0) o2;
                int intValue2 = (Integer) o3;
                // Mask 17 keeps bits 1 and 16, so the second argument is false only for exactly 16
                // (16 & 17 = 16). Every branch below uses the same test.
                if (composer2.O(intValue2 & 1, (intValue2 & 17) != 16 ? true : z)) {
                    Texts.show("Повторить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262142);
                    break;
                } else {
                    composer2.R();
                    break;
                }
            case 5:
                Screen screen2 = (Screen) o;
                ol0 composer3 = (ol0) o2;
                int intValue3 = (Integer) o3;
                if (composer3.O(intValue3 & 1, (intValue3 & 17) != 16 ? true : z)) {
                    Texts.show("Войти через UNI", ModifierExtensions.size(modifierCompanion, 0.0f, 8.0f, 1), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer3, 54, 0, 262140);
                    break;
                } else {
                    composer3.R();
                    break;
                }
            case 6:
                Screen screen3 = (Screen) o;
                ol0 composer4 = (ol0) o2;
                int intValue4 = (Integer) o3;
                if (composer4.O(intValue4 & 1, (intValue4 & 17) != 16 ? true : z)) {
                    Texts.show("Продолжить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer4, 6, 0, 262142);
                    break;
                } else {
                    composer4.R();
                    break;
                }
            case 7:
                Screen screen4 = (Screen) o;
                ol0 composer5 = (ol0) o2;
                int intValue5 = (Integer) o3;
                if (composer5.O(intValue5 & 1, (intValue5 & 17) != 16 ? true : z)) {
                    Texts.show("Отмена", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer5, 6, 0, 262142);
                    break;
                } else {
                    composer5.R();
                    break;
                }
            case 8:
                Screen screen5 = (Screen) o;
                ol0 composer6 = (ol0) o2;
                int intValue6 = (Integer) o3;
                if (composer6.O(intValue6 & 1, (intValue6 & 17) != 16 ? true : z)) {
                    // Built only on a call that finds ErrorMapper.addIcon null, then stored there
                    // and reused by later calls.
                    VectorIcon addIcon = ErrorMapper.addIcon;
                    if (addIcon == null) {
                        VectorIconBuilder builder = new VectorIconBuilder("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = PathFillTypes.value;
                        SolidBrush fill = new SolidBrush(kq.b);
                        IconPathBuilder path = new IconPathBuilder(i);
                        // Plus sign on a 24 by 24 viewport, traced from (19, 13). Two bars, each 2
                        // units thick between 11 and 13, cross at the center and each runs from 5
                        // to 19.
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
                        VectorIconBuilder.addPath(builder, path.nodes, fill);
                        addIcon = builder.build();
                        ErrorMapper.addIcon = addIcon;
                    }
                    uq0.a(addIcon, null, null, 0L, composer6, 48, 12);
                    Texts.show("Добавить", ModifierExtensions.padding(modifierCompanion, 6.0f, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer6, 54, 0, 262140);
                    break;
                } else {
                    composer6.R();
                    break;
                }
            case 9:
                HomeScreen homeScreen = (HomeScreen) o;
                ol0 composer7 = (ol0) o2;
                int intValue7 = (Integer) o3;
                if (composer7.O(intValue7 & 1, (intValue7 & 17) != 16 ? true : z)) {
                    // The color is read from the UiState in Locals.settings each time this branch
                    // runs, not fixed here.
                    Texts.show("Показаны сохранённые поездки", null, ((UiState) composer7.j(Locals.settings)).savedColor, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer7, 6, 0, 262138);
                    break;
                } else {
                    composer7.R();
                    break;
                }
            case 10:
                HomeScreen homeScreen2 = (HomeScreen) o;
                ol0 composer8 = (ol0) o2;
                int intValue8 = (Integer) o3;
                if (composer8.O(intValue8 & 1, (intValue8 & 17) != 16 ? true : z)) {
                    Texts.show("Поездки пока не настроены", null, ((UiState) composer8.j(Locals.settings)).placeholderColor, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer8, 6, 0, 262138);
                    break;
                } else {
                    composer8.R();
                    break;
                }
            case 11:
                HomeScreen homeScreen3 = (HomeScreen) o;
                ol0 composer9 = (ol0) o2;
                int intValue9 = (Integer) o3;
                if (composer9.O(intValue9 & 1, (intValue9 & 17) != 16 ? true : z)) {
                    Spacers.spacer(ModifierExtensions.size(modifierCompanion, 0.0f, 4.0f, 1), 0.0f, 0L, composer9, 6, 6);
                    StyleSpec bodyStyle = AppTheme.bodyStyle;
                    StateHolder rememberState = Remember.rememberState(Painters.DEFAULT, bodyStyle, composer9, 48);
                    int hashCode = Long.hashCode(composer9.T);
                    ls1 currentContext = composer9.l();
                    CombinableFilter rememberFilter = ModifierExtensions.rememberFilter(composer9, modifierCompanion);
                    NodeFactory nodeFactory = ComposeNodes.constructor;
                    // Z() opens a block that p(true) closes at the end of this branch. The icon
                    // and text emitted between them belong to that block, so keep the pair
                    // together and add new children between them.
                    composer9.Z();
                    // The node comes from nodeFactory when S is true; otherwise j0() is called.
                    // The rs0 calls that follow then apply the remembered state, context, hash,
                    // content and filter in that order.
                    if (composer9.S) {
                        composer9.k(nodeFactory);
                    } else {
                        composer9.j0();
                    }
                    rs0.R(ComposeNodes.setPosition, composer9, rememberState);
                    rs0.R(ComposeNodes.setContext, composer9, currentContext);
                    rs0.R(ComposeNodes.setHash, composer9, Integer.valueOf(hashCode));
                    rs0.K(composer9, ComposeNodes.setContent);
                    rs0.R(ComposeNodes.setFilter, composer9, rememberFilter);
                    // Cached in NotificationIcons.notifications the same way as the add icon:
                    // built on the first call that finds it null and reused afterwards.
                    VectorIcon notificationsIcon = NotificationIcons.notifications;
                    if (notificationsIcon == null) {
                        VectorIconBuilder builder2 = new VectorIconBuilder("Filled.Notifications", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType2 = PathFillTypes.value;
                        SolidBrush fill2 = new SolidBrush(kq.b);
                        IconPathBuilder path2 = new IconPathBuilder(i);
                        // Bell on a 24 by 24 viewport. The first subpath is the clapper hanging
                        // from (12, 22) up to y 20. The second is the body with its top knob and a
                        // base strip from x 4 to 20 between y 18 and 19.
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
                    uq0.a(notificationsIcon, null, null, ((UiState) composer9.j(Locals.settings)).tint, composer9, 48, 4);
                    Texts.show("Уведомления", ModifierExtensions.padding(modifierCompanion, 10.0f, 0.0f, 0.0f, 0.0f, 14), 0L, NotificationIcons.alpha(20), kj0.j, 0L, 0L, 0, false, 0, 0, null, composer9, 1597494, 0, 262060);
                    composer9.p(true);
                    break;
                } else {
                    composer9.R();
                    break;
                }
            case 12:
                HomeScreen homeScreen4 = (HomeScreen) o;
                ol0 composer10 = (ol0) o2;
                int intValue10 = (Integer) o3;
                if (composer10.O(intValue10 & 1, (intValue10 & 17) != 16 ? true : z)) {
                    Texts.show("Настройки загружаются", null, ((UiState) composer10.j(Locals.settings)).placeholderColor, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer10, 6, 0, 262138);
                    break;
                } else {
                    composer10.R();
                    break;
                }
            case 13:
                Screen screen6 = (Screen) o;
                ol0 composer11 = (ol0) o2;
                int intValue11 = (Integer) o3;
                if (composer11.O(intValue11 & 1, (intValue11 & 17) != 16 ? true : z)) {
                    Texts.show("История версий", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer11, 6, 0, 262142);
                    break;
                } else {
                    composer11.R();
                    break;
                }
            case 14:
                Screen screen7 = (Screen) o;
                ol0 composer12 = (ol0) o2;
                int intValue12 = (Integer) o3;
                if (composer12.O(intValue12 & 1, (intValue12 & 17) != 16 ? true : z)) {
                    Texts.show("Сделать основной", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer12, 6, 0, 262142);
                    break;
                } else {
                    composer12.R();
                    break;
                }
            case 15:
                HomeScreen homeScreen5 = (HomeScreen) o;
                ol0 composer13 = (ol0) o2;
                int intValue13 = (Integer) o3;
                if (composer13.O(intValue13 & 1, (intValue13 & 17) != 16 ? true : z)) {
                    // Case 20 shows the same sentence with 18 of padding on all sides. The two are
                    // separate literals, so changing one does not change the other.
                    Texts.show("На ближайшие часы рейсов через эту остановку нет", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer13, 6, 0, 262142);
                    break;
                } else {
                    composer13.R();
                    break;
                }
            case 16:
                Screen screen8 = (Screen) o;
                ol0 composer14 = (ol0) o2;
                int intValue14 = (Integer) o3;
                if (composer14.O(intValue14 & 1, (intValue14 & 17) != 16 ? true : z)) {
                    Texts.show("Понятно", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer14, 6, 0, 262142);
                    break;
                } else {
                    composer14.R();
                    break;
                }
            case 17:
                Screen screen9 = (Screen) o;
                ol0 composer15 = (ol0) o2;
                int intValue15 = (Integer) o3;
                if (composer15.O(intValue15 & 1, (intValue15 & 17) != 16 ? true : z)) {
                    Texts.show("Разрешить", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer15, 6, 0, 262142);
                    break;
                } else {
                    composer15.R();
                    break;
                }
            case 18:
                Screen screen10 = (Screen) o;
                ol0 composer16 = (ol0) o2;
                int intValue16 = (Integer) o3;
                if (composer16.O(intValue16 & 1, (intValue16 & 17) != 16 ? true : z)) {
                    Texts.show("Не сейчас", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer16, 6, 0, 262142);
                    break;
                } else {
                    composer16.R();
                    break;
                }
            case 19:
                Screen screen11 = (Screen) o;
                ol0 composer17 = (ol0) o2;
                int intValue17 = (Integer) o3;
                if (composer17.O(intValue17 & 1, (intValue17 & 17) != 16 ? true : z)) {
                    // Case 25 shows the same label. Edit both if they should stay equal.
                    Texts.show("Настроить поездку", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer17, 6, 0, 262142);
                    break;
                } else {
                    composer17.R();
                    break;
                }
            case 20:
                cr columnScope = (cr) o;
                ol0 composer18 = (ol0) o2;
                int intValue18 = (Integer) o3;
                if (composer18.O(intValue18 & 1, (intValue18 & 17) != 16 ? true : z)) {
                    Texts.show("На ближайшие часы рейсов через эту остановку нет", ModifierExtensions.paddingAll(modifierCompanion, 18.0f), 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer18, 54, 0, 262140);
                    break;
                } else {
                    composer18.R();
                    break;
                }
            case 21:
                HomeScreen homeScreen6 = (HomeScreen) o;
                ol0 composer19 = (ol0) o2;
                int intValue19 = (Integer) o3;
                if (composer19.O(intValue19 & 1, (intValue19 & 17) != 16 ? true : z)) {
                    // The error body comes from ErrorContents.body and is drawn with 8-unit
                    // corners.
                    ErrorMapper.showError(null, CornerShapes.of(8.0f), null, null, ErrorContents.body, composer19, 196608, 29);
                    break;
                } else {
                    composer19.R();
                    break;
                }
            case 22:
                Screen screen12 = (Screen) o;
                ol0 composer20 = (ol0) o2;
                int intValue20 = (Integer) o3;
                if (composer20.O(intValue20 & 1, (intValue20 & 17) != 16 ? true : z)) {
                    Texts.show("Скачать новую версию", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer20, 6, 0, 262142);
                    break;
                } else {
                    composer20.R();
                    break;
                }
            case 23:
                Screen screen13 = (Screen) o;
                ol0 composer21 = (ol0) o2;
                int intValue21 = (Integer) o3;
                if (composer21.O(intValue21 & 1, (intValue21 & 17) != 16 ? true : z)) {
                    Texts.show("Обновить поездку", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer21, 6, 0, 262142);
                    break;
                } else {
                    composer21.R();
                    break;
                }
            case 24:
                Screen screen14 = (Screen) o;
                ol0 composer22 = (ol0) o2;
                int intValue22 = (Integer) o3;
                if (composer22.O(intValue22 & 1, (intValue22 & 17) != 16 ? true : z)) {
                    Texts.show("Повторить сохранение", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer22, 6, 0, 262142);
                    break;
                } else {
                    composer22.R();
                    break;
                }
            case 25:
                Screen screen15 = (Screen) o;
                ol0 composer23 = (ol0) o2;
                int intValue23 = (Integer) o3;
                if (composer23.O(intValue23 & 1, (intValue23 & 17) != 16 ? true : z)) {
                    Texts.show("Настроить поездку", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer23, 6, 0, 262142);
                    break;
                } else {
                    composer23.R();
                    break;
                }
            case 26:
                Screen screen16 = (Screen) o;
                ol0 composer24 = (ol0) o2;
                int intValue24 = (Integer) o3;
                if (composer24.O(intValue24 & 1, (intValue24 & 17) != 16 ? true : z)) {
                    Texts.show("Выбрать этот рейс", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer24, 6, 0, 262142);
                    break;
                } else {
                    composer24.R();
                    break;
                }
            default:
                Screen screen17 = (Screen) o;
                ol0 composer25 = (ol0) o2;
                int intValue25 = (Integer) o3;
                if (composer25.O(intValue25 & 1, (intValue25 & 17) != 16 ? true : z)) {
                    Texts.show("Вернуться к поиску", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer25, 6, 0, 262142);
                    break;
                } else {
                    composer25.R();
                    break;
                }
        }
        // Reached by every branch that breaks, including the ones where R was called instead of
        // emitting content.
        return unit;
    }
}
