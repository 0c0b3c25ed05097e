package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import ru.caltebex.employee.core.model.RegionAccess;

/**
 * One invoke body serves several three-argument callbacks: `kind` picks the branch and `target` is
 * the captured object that each branch casts to its own type. Any kind outside 0–7 skips the
 * switch and runs the label branch after it.
 */
public final class RegionDetailLambda implements ComposeFunction3 {
    public final int kind;
    public final Object target;

    /**
     * Always kind 4, so `target` is the mutex that branch releases; `owner` is not stored.
     */
    public RegionDetailLambda(Mutex mutex, MutexWaiter owner) {
        this.kind = 4;
        this.target = mutex;
    }

    @Override
    public final Object invoke(Object object1, Object object2, Object object3) {
        int n = this.kind;
        boolean bl = true;
        boolean bl2 = false;
        Unit unit = Unit.INSTANCE;
        Object object = this.target;
        switch (n) {
            case 0: {
                RegionAccess regionAccess = (RegionAccess)object;
                ColumnScope column = (ColumnScope)object1;
                Composer composer = (Composer)object2;
                int n2 = (Integer)object3;
                column.getClass();
                // Bit 0 and the 0x11 mask of the changed flags decide whether the row runs at all;
                // otherwise the whole group is skipped at the else branch.
                if (composer.shouldExecute(n2 & 1, (n2 & 0x11) != 16)) {
                    // row: region icon, name and code column, chevron
                    CombinableFilter modifier = Modifiers.padding(EmptyModifier.INSTANCE, 16.0f);
                    VerticalAlignment textStyle = Alignments.centerVertically;
                    RowMeasurePolicy rowMeasurePolicy = Rows.rowMeasurePolicy(Arrangements.start, textStyle, composer, 48);
                    // Key hash of the current group, written onto the row node with the other
                    // setters below.
                    int n3 = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionLocalMap = composer.currentCompositionLocalMap();
                    CombinableFilter modifier2 = Modifiers.materialize(composer, modifier);
                    UiNode.companion.getClass();
                    NodeFactory applier = NodeUpdaters.constructor;
                    // A new node is created while inserting and the existing one is reused
                    // otherwise; the setters that follow run in both cases.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(applier);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = NodeUpdaters.setMeasurePolicy;
                    Updaters.set(setMeasurePolicy, composer, rowMeasurePolicy);
                    NodeSetter setResolvedCompositionLocals = NodeUpdaters.setCompositionLocalMap;
                    Updaters.set(setResolvedCompositionLocals, composer, compositionLocalMap);
                    Integer n4 = n3;
                    NodeSetter setCompositeKeyHash = NodeUpdaters.setCompositeKeyHash;
                    Updaters.set(setCompositeKeyHash, composer, n4);
                    NodeInitializer materialize = NodeUpdaters.initializeNode;
                    // Init sits between the key hash and the modifier, the same order the column
                    // node uses through setKeyHashAndInit.
                    Updaters.init(composer, materialize);
                    NodeSetter setModifier = NodeUpdaters.setModifier;
                    Updaters.set(setModifier, composer, modifier2);
                    ImageVector bodyLarge = AppIcons.regionIcon();
                    CompositionLocal local = ColorSchemes.localColorScheme;
                    IconComposables.icon(bodyLarge, null, null, ((ColorScheme)composer.consume(local)).primary, composer, 48, 4);
                    // Weight 1 with fill lets the text column take the width left between the two
                    // icons; 12 horizontal and 0 vertical padding.
                    CombinableFilter weightedModifier = Modifiers.paddingSymmetric(new WeightElement(1.0f, true), 12.0f, 0.0f, 2);
                    ColumnMeasurePolicy columnMeasurePolicy = Columns.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0);
                    int n5 = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionLocalMap2 = composer.currentCompositionLocalMap();
                    CombinableFilter modifier3 = Modifiers.materialize(composer, weightedModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(applier);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(setMeasurePolicy, composer, columnMeasurePolicy);
                    Updaters.set(setResolvedCompositionLocals, composer, compositionLocalMap2);
                    ComposeHelpers.setKeyHashAndInit(n5, composer, setCompositeKeyHash, composer, materialize);
                    Updaters.set(setModifier, composer, modifier3);
                    // Region name in medium weight; the code below it uses the scheme's
                    // onSurfaceVariant colour.
                    TextComposables.text(regionAccess.getName(), null, 0L, 0L, FontWeights.medium, 0L, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078);
                    TextComposables.text(regionAccess.getCode(), null, ((ColorScheme)composer.consume(local)).onSurfaceVariant, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    // Closes the column node; the end after the chevron closes the row.
                    composer.end(true);
                    ImageVector chevron = IconCache.chevronRight;
                    // The chevron vector is built only on first use and kept in IconCache, so
                    // later rows reuse the same instance.
                    if (chevron == null) {
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.ChevronRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = VectorDefaults.defaultFillType;
                        SolidColor solidColor = new SolidColor(Colors.black);
                        ArrayList arrayList = new ArrayList(32);
                        // 24x24 right-pointing chevron: (10,6) to (8.59,7.41) to (13.17,12),
                        // relative (-4.58,4.59) lands on (8.59,16.59), then (10,18), and relative
                        // (6,-6) gives (16,12) before closing.
                        arrayList.add(new MoveTo(10.0f, 6.0f));
                        arrayList.add(new LineTo(8.59f, 7.41f));
                        arrayList.add(new LineTo(13.17f, 12.0f));
                        arrayList.add(new RelativeLineTo(-4.58f, 4.59f));
                        arrayList.add(new LineTo(10.0f, 18.0f));
                        arrayList.add(new RelativeLineTo(6.0f, -6.0f));
                        arrayList.add(ClosePath.INSTANCE);
                        ImageVectorBuilder.addPath(imageVectorBuilder, arrayList, solidColor);
                        ImageVector imageVector = imageVectorBuilder.build();
                        IconCache.chevronRight = imageVector;
                        chevron = imageVector;
                    }
                    // Passes 0L as colour, unlike the region icon, which takes the scheme's
                    // primary colour.
                    IconComposables.icon(chevron, null, null, 0L, composer, 48, 12);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                CancellableOperation select = (CancellableOperation)object;
                Throwable th = (Throwable)object1;
                CoroutineContext coroutineContext = (CoroutineContext)object3;
                // Only the throwable is used; the other two arguments are ignored.
                select.onCancelled(th);
                return unit;
            }
            case 2: {
                TextFieldState textFieldScrollerPosition = (TextFieldState)object;
                int start = (Integer)object1;
                int end = (Integer)object2;
                boolean bl3 = (Boolean)object3;
                // When the flag is false, both offsets arrive in transformed coordinates and are
                // mapped back to the original text.
                if (!bl3) {
                    start = textFieldScrollerPosition.offsetMapping.transformedToOriginal(start);
                }
                if (!bl3) {
                    end = textFieldScrollerPosition.offsetMapping.transformedToOriginal(end);
                }
                // A non-editable field never changes selection and returns false.
                if (textFieldScrollerPosition.editable) {
                    long packedValue = textFieldScrollerPosition.value.selection;
                    int n3 = RangeDefaults.unsetIndex;
                    // Selection packs start in the high 32 bits and end in the low 32; e.g. start
                    // 3, end 7 is 0x0000000300000007. An unchanged range returns false without an
                    // update.
                    if (start == (int)(packedValue >> 32) && end == (int)(packedValue & 0xFFFFFFFFL)) {
                        return bl2;
                    }
                    // Both ends must lie in 0..length; with text length 5, (2,5) is applied but
                    // (2,6) only hides toolbar and handles.
                    if (Math.min(start, end) >= 0 && Math.max(start, end) <= textFieldScrollerPosition.value.annotatedText.text.length()) {
                        // A non-empty range in transformed coordinates enters selection mode; a
                        // collapsed range or original coordinates hide toolbar and handles
                        // instead.
                        if (!bl3 && start != end) {
                            textFieldScrollerPosition.selectionManager.enterSelectionMode(true);
                        } else {
                            ChangeSet changeSet = textFieldScrollerPosition.selectionManager;
                            changeSet.setToolbarVisible(false);
                            changeSet.setHandleState(HandleMode.None);
                        }
                        // Text stays the same; only the selection is replaced, then true is
                        // returned.
                        textFieldScrollerPosition.textState.onValueChange.invoke(new EditValue(textFieldScrollerPosition.value.annotatedText, RangePacking.pack(start, end), null));
                        return bl;
                    }
                    ChangeSet changeSet = textFieldScrollerPosition.selectionManager;
                    changeSet.setToolbarVisible(false);
                    changeSet.setHandleState(HandleMode.None);
                    return bl2;
                }
                return bl2;
            }
            case 3: {
                DragGestureNode dragNode = (DragGestureNode)object;
                PointerChange previousChange = (PointerChange)object1;
                PointerChange currentChange = (PointerChange)object2;
                PointerOffset offset = (PointerOffset)object3;
                // Only the current change's position is recorded; the previous change and the
                // offset are unused.
                long position = currentChange.position;
                dragNode.velocityTracker.addPosition(position, TrackerModes.defaultMode);
                return unit;
            }
            case 4: {
                Mutex mutex = (Mutex)object;
                Throwable th = (Throwable)object1;
                Unit unit2 = (Unit)object2;
                CoroutineContext coroutineContext = (CoroutineContext)object3;
                // The owner is reset to null before the lock is released with a null owner.
                Mutex.owner.set(mutex, null);
                mutex.unlock(null);
                return unit;
            }
            case 5: {
                PermitHolder permitHolder = (PermitHolder)object;
                Throwable th = (Throwable)object1;
                Unit unit3 = (Unit)object2;
                CoroutineContext coroutineContext = (CoroutineContext)object3;
                // One permit is released whatever throwable is passed.
                permitHolder.release();
                return unit;
            }
            case 6: {
                OrientedNode orientedNode = (OrientedNode)object;
                MeasureScope measureScope = (MeasureScope)object1;
                Placeable placeable = ((Measurable)object2).measure(((Constraints)object3).value);
                // If Dps.areEqual treats the NaN pair as equal, the baseline is half the cross
                // size; e.g. a vertical placeable 40 px wide gives 20. Otherwise NaN is rounded to
                // px.
                int baseline = Dps.areEqual(Float.NaN, Float.NaN)
                        ? orientedNode.orientation == Orientation.Vertical ? placeable.width / 2 : placeable.height / 2
                        : measureScope.roundToPx(Float.NaN);
                int width = placeable.width;
                int height = placeable.height;
                Map map = Collections.singletonMap(BaselineLines.firstBaseline, baseline);
                // Keeps the measured size and reports that value as the first baseline.
                return measureScope.layout(width, height, map, new PlaceLambda(placeable, 7));
            }
            case 7: {
                ChangeSet changeSet = (ChangeSet)object;
                CombinableFilter combinableFilter = (CombinableFilter)object1;
                Composer composer = (Composer)object2;
                ((Integer)object3).getClass();
                // The group key and the order of the three rememberedValue reads must stay fixed
                // so each slot gets its own stored value back.
                composer.startReplaceGroup(1980580247);
                LocalController navController = (LocalController)composer.consume(CompositionLocals.localController);
                Object object6 = composer.rememberedValue();
                EmptyMarker empty = ComposerDefaults.empty;
                // Tap position state is created once with offset 0 and kept across recompositions.
                if (object6 == empty) {
                    object6 = StringCodec.mutableStateOf(new OffsetValue(0L));
                    composer.updateRememberedValue(object6);
                }
                MutableState tapPosition$delegate = (MutableState)object6;
                boolean currentByName5 = composer.changedInstance(changeSet);
                Object object8 = composer.rememberedValue();
                // The tap handler is rebuilt only when the changeSet instance changes or nothing
                // is stored yet.
                if (currentByName5 || object8 == empty) {
                    object8 = new SelectionLambda(1, changeSet, tapPosition$delegate);
                    composer.updateRememberedValue(object8);
                }
                ClickAction onTap = (ClickAction)object8;
                boolean controllerChanged = composer.changed(navController);
                Object object9 = composer.rememberedValue();
                // Likewise, the position callback is rebuilt only when the controller changes.
                if (controllerChanged || object9 == empty) {
                    object9 = new ControllerLambda(navController, tapPosition$delegate, 0);
                    composer.updateRememberedValue(object9);
                }
                DbTask onPosition = (DbTask)object9;
                GestureConfig gestureConfig = GestureDefaults.config;
                CombinableFilter result = Modifiers.withElement(combinableFilter, new GestureElement(6, onTap, onPosition));
                // Closes the replace group opened at the start of this branch.
                composer.end(false);
                return result;
            }
        }
        // Fallback for every other kind: the expanded state chooses one of two fixed labels.
        MutableState expanded$delegate = (MutableState)object;
        ScopeHolder animatedVisibilityScope = (ScopeHolder)object1;
        Composer composer = (Composer)object2;
        int changedFlags = (Integer)object3;
        animatedVisibilityScope.getClass();
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 0x11) != 16)) {
            String string2 = ((Boolean)expanded$delegate.getValue()).booleanValue() ? "\u0421\u043a\u0440\u044b\u0442\u044c \u043f\u043e\u0434\u0440\u043e\u0431\u043d\u043e\u0441\u0442\u0438" : "\u041f\u043e\u0434\u0440\u043e\u0431\u043d\u043e\u0441\u0442\u0438 \u043f\u043e\u0435\u0437\u0434\u043a\u0438";
            TextComposables.text(string2, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            return unit;
        }
        composer.skipToGroupEnd();
        return unit;
    }

    /**
     * General constructor; kind selects the invoke branch and target is cast there.
     */
    public RegionDetailLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
