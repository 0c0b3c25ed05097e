/*
 * Renders one of two Compose screens, picked by the selector field that the constructor sets.
 * Selector 0 draws a sign-in form inside a BoxScope, and selector 1 draws a trip card inside a
 * ColumnScope. Both constructors fill the same ten fields, so what a field holds depends on the
 * mode, and invoke casts each field back to the type its mode needs. Each branch emits its layout
 * nodes directly through the Composer, puts every conditional piece in its own replace group, and
 * reads MutableState values while composing. User actions leave through the stored Function0
 * callbacks and through remembered setter objects that write into the shared MutableState fields.
 */
package unnamed;

import android.content.res.Resources;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import ru.caltebex.employee.core.model.JourneyCalculation;
import ru.caltebex.employee.core.model.JourneyResult;
import ru.caltebex.employee.core.model.JourneyVehicle;
import ru.caltebex.employee.core.model.JourneyView;

/**
 * Implements the raw Function3, so Compose can call it as content that takes a scope receiver, the
 * Composer and the Integer change flags. Because the interface is raw, every argument arrives as
 * Object and invoke casts it.
 */
public final class JourneyScreenLambda implements Function3 {
    /**
     * Fixed at construction: the journey constructor sets 1 and the sign-in constructor sets 0.
     * invoke runs the sign-in branch for 0 and the journey branch for any other value.
     */
    public final int selector;
    /**
     * In mode 1 it decides whether the live recommendation, the timing rows and the select and
     * clear buttons appear. In mode 0 every button gets its negation as the third argument, while
     * the submit button's progress content gets it unnegated.
     */
    public final boolean enabled;
    /**
     * Mode 0: called by the full-width UNI sign-in button. Mode 1: called by the refresh button at
     * the top of the card.
     */
    public final Function0 onPrimaryAction;
    /**
     * Mode 0 holds the login text, read as a String and written by the login field's setter. Mode
     * 1 holds a Boolean that expands or collapses the trip details and is passed to the toggle
     * callback.
     */
    public final MutableState stateText;
    /**
     * Mode 0: the password sign-in action, fired by the submit button and by the password field's
     * keyboard action. Mode 1: fired by the retry button that appears when a selection is pending
     * and not loading.
     */
    public final Function0 onRetryAction;
    /**
     * This field and the next four are typed Object because each mode keeps a different type in
     * them. In mode 0 this one is the MutableState holding the password text; in mode 1 it is the
     * JourneyUiState.
     */
    public final Object journeyState;
    /**
     * Mode 0: the MutableState of the AccessResult that decides which sign-in options appear. Mode
     * 1: the JourneyView, which may be null before any data arrives.
     */
    public final Object journeyView;
    /**
     * Mode 0: a Boolean MutableState that is true when finding the sign-in options failed. Mode 1:
     * the callback given to the button shown for a NoProfile result.
     */
    public final Object onSelectTrip;
    /**
     * Mode 0: the MutableState handed to the retry callback. Mode 1: the callback for the button
     * shown when select_trip is an available action.
     */
    public final Object onClearSelection;
    /**
     * Mode 0: a Boolean MutableState; when true the password is shown in clear text. Mode 1: the
     * callback for the button shown when clear_selection is an available action.
     */
    public final Object onNoProfileAction;

    /**
     * Builds the journey-card mode. Each argument lands in the field of the same name, and invoke
     * then uses onSelectTrip as the no-profile button's action, onClearSelection as the
     * select-trip button's action and onNoProfileAction as the clear-selection button's action.
     */
    public JourneyScreenLambda(Function0 onPrimaryAction, JourneyUiState journeyState, Function0 onRetryAction, JourneyView journeyView, boolean enabled, Function0 onSelectTrip, Function0 onClearSelection, Function0 onNoProfileAction, MutableState stateText) {
        this.selector = 1;
        this.onPrimaryAction = onPrimaryAction;
        this.journeyState = journeyState;
        this.onRetryAction = onRetryAction;
        this.journeyView = journeyView;
        this.enabled = enabled;
        this.onSelectTrip = onSelectTrip;
        this.onClearSelection = onClearSelection;
        this.onNoProfileAction = onNoProfileAction;
        this.stateText = stateText;
    }

    /**
     * Builds the sign-in mode; here the parameter names do not match how invoke reads the fields.
     * resultState goes to journeyState and is read as the password text. showErrorState goes to
     * journeyView and is read as the AccessResult. retryTrigger goes to onSelectTrip and is read
     * as the error flag. expandedState goes to onClearSelection and feeds the retry callback. The
     * MutableState named onClearSelection goes to onNoProfileAction and is read as the
     * password-visibility flag.
     */
    public JourneyScreenLambda(MutableState hintState, boolean enabled, Function0 onPrimaryAction, MutableState stateText, Function0 onRetryAction, MutableState resultState, MutableState showErrorState, MutableState retryTrigger, MutableState expandedState, MutableState onClearSelection) {
        this.selector = 0;
        this.enabled = enabled;
        this.onPrimaryAction = onPrimaryAction;
        this.stateText = stateText;
        this.onRetryAction = onRetryAction;
        this.journeyState = resultState;
        this.journeyView = showErrorState;
        this.onSelectTrip = retryTrigger;
        this.onClearSelection = expandedState;
        this.onNoProfileAction = onClearSelection;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        int selector = this.selector;
        Unit unit = Unit.INSTANCE;
        // The sentinel that rememberedValue returns for a slot never written. Comparing against it
        // by identity tells first composition apart from later passes.
        Object empty = Composer.Companion.getEmpty();
        // The empty Modifier, used as the base for every child modifier built below.
        Modifier.Companion emptyFilter = Modifier.Companion;
        MutableState stateText = this.stateText;
        Object onNoProfileAction = this.onNoProfileAction;
        Object onClearSelection = this.onClearSelection;
        Object onSelectTrip = this.onSelectTrip;
        Object journeyView = this.journeyView;
        Object journeyState = this.journeyState;
        switch (selector) {
            case 0:
                {
                    // These casts follow the mode 0 layout described at the sign-in constructor.
                    // Passing an object built for the other mode here would fail with
                    // ClassCastException.
                    MutableState passwordState = (MutableState) journeyState;
                    State accessState = (MutableState) journeyView;
                    State errorState = (MutableState) onSelectTrip;
                    MutableState retryState = (MutableState) onClearSelection;
                    MutableState passwordVisibleState = (MutableState) onNoProfileAction;
                    // The scope, composer and flags come in as Object because of the raw Function3
                    // and are cast to the types Compose passes.
                    BoxScope boxScope = (BoxScope) scope;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Dereferences the scope only so that a null scope throws NullPointerException
                    // right away; the BoxScope is not used after this.
                    boxScope.getClass();
                    // If shouldExecute returns false, no emission happens at all, so any work
                    // placed inside this block runs only on passes where the composer executes it.
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // The root modifier fills the size, applies insets, scrolls vertically
                        // with a ScrollState remembered in this composition, and adds symmetric
                        // padding of 24 and 32.
                        Modifier screenFilter = FilterUtils.paddingSymmetric(ScreenParts.verticalScroll(FilterUtils.insetPadding(SizeFilters.fillSize), ScreenParts.rememberScrollState(composer), true), 24.0F, 32.0F);
                        HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
                        // The outer column centres its children both vertically and horizontally,
                        // so a short form sits in the middle of the screen.
                        ColumnMeasurePolicy screenPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.center, centerHorizontally, composer, 6);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier screenMaterialized = FilterUtils.materialize(composer, screenFilter);
                        UiNode.companion.getClass();
                        NodeConstructor nodeConstructor = UiNodeCompanion.constructor;
                        // The node pattern used for every layout here: start a reusable node,
                        // create it on first insertion or reuse the existing one, then push the
                        // measure policy, composition locals, compound key hash and materialized
                        // modifier. A matching endNode must close each one, or composition fails.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = UiNodeCompanion.setMeasurePolicy;
                        ComposeHelpers.setNodeValue(setMeasurePolicy, composer, screenPolicy);
                        NodeSetter setLocals = UiNodeCompanion.setLocals;
                        ComposeHelpers.setNodeValue(setLocals, composer, locals);
                        Integer keyHashValue = keyHash;
                        NodeSetter setKeyHash = UiNodeCompanion.setKeyHash;
                        ComposeHelpers.setNodeValue(setKeyHash, composer, keyHashValue);
                        NodeUpdate applyKeyHash = UiNodeCompanion.applyKeyHash;
                        ComposeHelpers.applyNodeUpdate(composer, applyKeyHash);
                        NodeSetter setFilter = UiNodeCompanion.setFilter;
                        ComposeHelpers.setNodeValue(setFilter, composer, screenMaterialized);
                        // Opens a replace group around the whole form. Each access branch closes
                        // it at its own end, which is why the null branch ends two groups in a
                        // row.
                        composer.startReplaceGroup(25656327);
                        // Header row: app icon followed by the title column
                        VerticalAlignment centerVertically = Alignments.centerVertically;
                        // The header row lays its children out from the start edge and centres
                        // them vertically.
                        RowMeasurePolicy headerPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48);
                        int headerKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
                        Modifier headerMaterialized = FilterUtils.materialize(composer, emptyFilter);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.setNodeValue(setMeasurePolicy, composer, headerPolicy);
                        ComposeHelpers.setNodeValue(setLocals, composer, headerLocals);
                        // Applies the key hash to the header node through a helper, where the
                        // outer column called the setter and the update separately.
                        CommonUtils.updateKeyHash(headerKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        ComposeHelpers.setNodeValue(setFilter, composer, headerMaterialized);
                        ImageVector loginIcon = LoginComposables.loginIcon();
                        Modifier iconFilter = SizeFilters.size(emptyFilter, 44.0F);
                        CompositionLocal localColors = ColorLocals.localColors;
                        // Draws the login icon 44 units square, tinted with the primary colour
                        // from the app colour local.
                        IconView.icon(loginIcon, null, iconFilter, ((AppColors) composer.consume(localColors)).primary, composer, 432, 0);
                        SpacerView.spacer(composer, SizeFilters.size(emptyFilter, 12.0F));
                        // The title column stacks the app title over the subtitle, both centred
                        // horizontally.
                        ColumnMeasurePolicy titlePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, centerHorizontally, composer, 0);
                        int titleKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap titleLocals = composer.getCurrentCompositionLocalMap();
                        Modifier titleMaterialized = FilterUtils.materialize(composer, emptyFilter);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.setNodeValue(setMeasurePolicy, composer, titlePolicy);
                        ComposeHelpers.setNodeValue(setLocals, composer, titleLocals);
                        CommonUtils.updateKeyHash(titleKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        ComposeHelpers.setNodeValue(setFilter, composer, titleMaterialized);
                        // The title text is looked up as an Android string resource through the
                        // current Resources and drawn at 28 sp bold.
                        TextLabel.text(((Resources) composer.consume(AndroidLocals.localResources)).getString(2131492867), null, 0L, TextUnitKt.getSp(28), FontWeight.Companion.getBold(), 0L, 0L, 0,
                                false, 0, 0, null, composer, 1597440, 0, 262062);
                        // The subtitle ("Service transport") is drawn in the secondary text
                        // colour.
                        TextLabel.text("Служебный транспорт",
                                null, ((AppColors) composer.consume(localColors)).secondaryText, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                        // Closes the title column, then the header row. The outer column stays
                        // open until the end of the branch.
                        composer.endNode();
                        composer.endNode();
                        SpacerView.spacer(composer, SizeFilters.height(emptyFilter, 40.0F));
                        // The "Sign in" heading at 24 sp semibold, separated from the header by a
                        // 40-unit spacer.
                        TextLabel.text("Вход", null, 0L, TextUnitKt.getSp(24), FontWeight.Companion.getSemiBold(), 0L, 0L, 0, false, 0, 0, null, composer,
                                1597446, 0, 262062);
                        SpacerView.spacer(composer, SizeFilters.height(emptyFilter, 16.0F));
                        composer.startReplaceGroup(26825088);
                        composer.endReplaceGroup();
                        // The AccessResult is read from state during composition. null means the
                        // sign-in options are not known yet.
                        AccessResult accessResult = (AccessResult) accessState.getValue();
                        boolean enabled = this.enabled;
                        if (accessResult == null) {
                            // Sign-in options are not known yet
                            composer.startReplaceGroup(26908075);
                            // The error flag chooses between a failure message with a retry button
                            // and a "checking sign-in methods" message.
                            if ((Boolean) errorState.getValue()) {
                                composer.startReplaceGroup(26938889);
                                TextLabel.text("Не удалось определить способы входа. Проверьте адрес и подключение.",
                                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                                // The retry callback is created on first composition only, because
                                // there is no changed check. It keeps the state object it was
                                // built with for as long as this slot lives.
                                Object retryCallback = composer.rememberedValue();
                                if (retryCallback == empty) {
                                    retryCallback = new StateToggle(retryState, 8);
                                    composer.updateRememberedValue(retryCallback);
                                }
                                // The outlined retry button gets no modifier, so it takes its
                                // natural width, unlike the full-width buttons further down.
                                Buttons.outlinedButton((Function0) retryCallback, null, !enabled, null, null, null, null, LoginComposables.retryContent, composer, 805306374, 506);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(27153688);
                                TextLabel.text("Проверяем способы входа…",
                                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                                composer.endReplaceGroup();
                            }
                            composer.endReplaceGroup();
                            composer.endReplaceGroup();
                        } else {
                            // Two flags decide the body. uniLogin adds the UNI button.
                            // passwordLogin adds the login form. With both, the form gets a
                            // section title and an outlined submit button. With only
                            // passwordLogin, the submit is a filled button 52 units high. With
                            // neither, an "ask the administrator" message appears.
                            boolean uniLogin = accessResult.uniLogin;
                            composer.startReplaceGroup(27266528);
                            composer.endReplaceGroup();
                            if (uniLogin) {
                                composer.startReplaceGroup(27314082);
                                Modifier fillWidth = SizeFilters.fillWidth;
                                RoundedShape shape = Shapes.rounded(8.0F);
                                ComposableContent uniLoginContent = LoginComposables.uniLoginContent;
                                // The UNI button fills the width, has 8-unit rounded corners and
                                // calls onPrimaryAction.
                                Buttons.button(this.onPrimaryAction, fillWidth, !enabled, shape, null, null, null, null, uniLoginContent, composer, 805306416, 496);
                                SpacerView.spacer(composer, SizeFilters.height(emptyFilter, 8.0F));
                                TextLabel.text("Откроется страница входа UNI",
                                        null, ((AppColors) composer.consume(localColors)).secondaryText, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                                        262138);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(27804192);
                                composer.endReplaceGroup();
                            }
                            // When password sign-in is off, the message appears only if UNI is
                            // also off. A UNI-only setup therefore shows just the UNI button and
                            // its note.
                            if (!accessResult.passwordLogin) {
                                composer.startReplaceGroup(27847127);
                                if (!uniLogin) {
                                    composer.startReplaceGroup(27882281);
                                    TextLabel.text("Для входа в эту установку нужно приложение с настроенным входом через UNI.",
                                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                                    TextLabel.text("Обратитесь к администратору UNI.",
                                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                                    composer.endReplaceGroup();
                                } else {
                                    composer.startReplaceGroup(28058144);
                                    composer.endReplaceGroup();
                                }
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(28101792);
                                composer.endReplaceGroup();
                                // With both options on, a 24-unit gap and a section title set the
                                // password form apart from the UNI button above it.
                                if (uniLogin) {
                                    composer.startReplaceGroup(28139798);
                                    SpacerView.spacer(composer, SizeFilters.height(emptyFilter, 24.0F));
                                    TextLabel.text("Вход по логину Exampleline",
                                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, ((AppTypography) composer.consume(TypographyLocals.localTypography)).sectionTitle, composer, 6, 0,
                                            131070);
                                    SpacerView.spacer(composer, SizeFilters.height(emptyFilter, 12.0F));
                                    composer.endReplaceGroup();
                                } else {
                                    composer.startReplaceGroup(28333920);
                                    composer.endReplaceGroup();
                                }
                                // The login field shows the current text from stateText and writes
                                // back through a remembered setter.
                                String login = (String) stateText.getValue();
                                Modifier fillWidth = SizeFilters.fillWidth;
                                // The login field's keyboard settings use a different
                                // configuration from the password field's.
                                KeyboardSettings loginKeyboard = new KeyboardSettings(0, 6, 119);
                                RoundedShape loginShape = Shapes.rounded(8.0F);
                                // The setter is rebuilt only on first composition, or when
                                // stateText differs from the value recorded on the previous pass.
                                // Otherwise every recomposition reuses the same Function1.
                                boolean loginChanged = composer.changed(stateText);
                                Object loginSetter = composer.rememberedValue();
                                if (loginChanged || loginSetter == empty) {
                                    loginSetter = new StateSetter(stateText, 2);
                                    composer.updateRememberedValue(loginSetter);
                                }
                                // One content slot of the field is built from the current
                                // AccessResult through a remembered lambda, so its text can depend
                                // on the access answer.
                                ComposeHelpers.textField(login, (Function1) loginSetter, fillWidth, false, false, null,
                                        Buttons.rememberLambda(1199114408, new AccessContent(8, accessResult), composer), LoginComposables.loginPlaceholder, null, null, loginKeyboard, null, true, 0,
                                        0, loginShape, null, composer, 102236544, 12779520, 6127288);
                                SpacerView.spacer(composer, SizeFilters.height(emptyFilter, 12.0F));
                                String password = (String) passwordState.getValue();
                                // When the visibility flag is true, the password shows plainly.
                                // When false, a new PasswordVisualTransformation masks it; this
                                // object is created on every pass.
                                VisualTransformation transform = ((Boolean) passwordVisibleState.getValue()).booleanValue() ? VisualTransformation.Companion.getNone() : new PasswordVisualTransformation();
                                KeyboardSettings passwordKeyboard = new KeyboardSettings(7, 7, 115);
                                // The same password action drives both the keyboard action below
                                // and the submit button, so pressing the keyboard action and
                                // tapping submit do the same thing.
                                Function0 passwordLoginAction = this.onRetryAction;
                                boolean actionChanged = composer.changed(passwordLoginAction);
                                Object doneCallback = composer.rememberedValue();
                                // The adapter around the action is remembered and rebuilt only
                                // when a different action object arrives, which keeps the keyboard
                                // callbacks stable across passes.
                                if (actionChanged || doneCallback == empty) {
                                    doneCallback = new ActionAdapter(1, passwordLoginAction);
                                    composer.updateRememberedValue(doneCallback);
                                }
                                Function1 doneTask = (Function1) doneCallback;
                                // The keyboard callbacks wrap only the adapted done task. Their
                                // other handlers follow whatever defaults KeyboardCallbacks
                                // applies.
                                KeyboardCallbacks passwordActions = new KeyboardCallbacks(doneTask, 62);
                                RoundedShape passwordShape = Shapes.rounded(8.0F);
                                // The password setter follows the same remember-or-rebuild rule as
                                // the login setter, keyed on the password state.
                                boolean passwordChanged = composer.changed(passwordState);
                                Object passwordSetter = composer.rememberedValue();
                                if (passwordChanged || passwordSetter == empty) {
                                    passwordSetter = new StateSetter(passwordState, 3);
                                    composer.updateRememberedValue(passwordSetter);
                                }
                                // The password field takes the visual transformation chosen above.
                                // It also gets a content slot built from passwordVisibleState, so
                                // the flag that masks the text can be changed from inside the
                                // field.
                                ComposeHelpers.textField(password, (Function1) passwordSetter, fillWidth, false, false, null, LoginComposables.passwordLabel, LoginComposables.passwordPlaceholder,
                                        Buttons.rememberLambda(1675386836, new VisibilityContent(passwordVisibleState, 3), composer), transform, passwordKeyboard, passwordActions, true, 0, 0, passwordShape, null, composer,
                                        907542912, 12779520, 6044856);
                                SpacerView.spacer(composer, SizeFilters.height(emptyFilter, 20.0F));
                                // The submit button's style depends on whether UNI sign-in is also
                                // offered: outlined next to the UNI button, filled and 52 units
                                // high when password sign-in stands alone.
                                if (uniLogin) {
                                    composer.startReplaceGroup(30138275);
                                    Buttons.outlinedButton(passwordLoginAction, fillWidth, !enabled, Shapes.rounded(8.0F), null, null, null,
                                            Buttons.rememberLambda(704294202, new ProgressContent(2, enabled), composer), composer, 805306416, 496);
                                    composer.endReplaceGroup();
                                } else {
                                    composer.startReplaceGroup(30615613);
                                    Buttons.button(passwordLoginAction, SizeFilters.height(fillWidth, 52.0F), !enabled, Shapes.rounded(8.0F), null, null, null, null,
                                            Buttons.rememberLambda(760803731, new ProgressContent(1, enabled), composer), composer, 805306416, 496);
                                    composer.endReplaceGroup();
                                }
                            }
                            // Closes the form-wide group opened before the header, for the
                            // non-null access branch.
                            composer.endReplaceGroup();
                        }
                        // Closes the outer column node opened at the start of the branch.
                        composer.endNode();
                    } else {
                        // Nothing needs to run on this pass, so the composer keeps the old group
                        // content as it was.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // These casts follow the journey constructor's layout. The three callbacks are
                    // read from fields whose names differ from the buttons they end up on.
                    JourneyUiState journeyUiState = (JourneyUiState) journeyState;
                    JourneyView view = (JourneyView) journeyView;
                    Function0 noProfileAction = (Function0) onSelectTrip;
                    Function0 selectTripAction = (Function0) onClearSelection;
                    Function0 clearSelectionAction = (Function0) onNoProfileAction;
                    ColumnScope columnScope = (ColumnScope) scope;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Dereferences the ColumnScope only so that a null scope throws
                    // NullPointerException; the scope is not used after this.
                    columnScope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        Modifier cardFilter = FilterUtils.padding(emptyFilter, 18.0F);
                        // The card column pads its content by 18, places children 10 units apart
                        // and centres them horizontally.
                        ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(new SpacedArrangement(10.0F, new ArrangementAlignment(2)), Alignments.centerHorizontally, composer, 6);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = FilterUtils.materialize(composer, cardFilter);
                        UiNode.companion.getClass();
                        NodeConstructor nodeConstructor = UiNodeCompanion.constructor;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeHelpers.setNodeValue(UiNodeCompanion.setMeasurePolicy, composer, columnPolicy);
                        ComposeHelpers.setNodeValue(UiNodeCompanion.setLocals, composer, locals);
                        Integer keyHashValue = keyHash;
                        ComposeHelpers.setNodeValue(UiNodeCompanion.setKeyHash, composer, keyHashValue);
                        ComposeHelpers.applyNodeUpdate(composer, UiNodeCompanion.applyKeyHash);
                        ComposeHelpers.setNodeValue(UiNodeCompanion.setFilter, composer, materialized);
                        CompositionLocal localTypography = TypographyLocals.localTypography;
                        TextStyle titleStyle = ((AppTypography) composer.consume(localTypography)).title;
                        FontWeight bold = FontWeight.Companion.getBold();
                        // The "My trip" heading uses the title style from the typography local and
                        // is forced to bold.
                        TextLabel.text("Моя поездка", null, 0L, 0L, bold, 0L, 0L,
                                0, false, 0, 0, titleStyle, composer, 1572870, 0, 131006);
                        boolean isLoading = journeyUiState.isLoading;
                        boolean hasSelectionPending = journeyUiState.hasSelectionPending;
                        // Refresh is allowed only when nothing is loading and no selection is
                        // pending. For example, isLoading false with a pending selection still
                        // passes false.
                        boolean refreshEnabled = !isLoading && !hasSelectionPending;
                        ComposableContent refreshContent = ScreenParts.refreshContent;
                        Buttons.outlinedButton(this.onPrimaryAction, null, refreshEnabled, null, null, null, null, refreshContent, composer, 805306368, 506);
                        // When error is null an empty group opens, otherwise a group with the
                        // message in the error colour. Both share the single endReplaceGroup after
                        // the if, so every path stays balanced.
                        String error = journeyUiState.error;
                        if (error == null) {
                            composer.startReplaceGroup(519442730);
                        } else {
                            composer.startReplaceGroup(519442731);
                            // A test tag on the error text lets UI tests find it.
                            TextLabel.text(error, FilterUtils.testTag(emptyFilter, "journey-error"), ((AppColors) composer.consume(ColorLocals.localColors)).error, 0L, null, 0L, 0L, 0, false, 0, 0,
                                    null, composer, 48, 0, 262136);
                        }
                        composer.endReplaceGroup();
                        // Command errors are shown separately from load errors, each with its own
                        // test tag, so both can appear at once.
                        String commandError = journeyUiState.commandError;
                        if (commandError == null) {
                            composer.startReplaceGroup(519569954);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(519569955);
                            TextLabel.text(commandError, FilterUtils.testTag(emptyFilter, "journey-command-error"), ((AppColors) composer.consume(ColorLocals.localColors)).error, 0L, null, 0L, 0L, 0,
                                    false, 0, 0, null, composer, 48, 0, 262136);
                            composer.endReplaceGroup();
                        }
                        // A pending selection shows either a "saving trip choice" message while
                        // the request is loading or a retry button that calls onRetryAction.
                        if (hasSelectionPending) {
                            composer.startReplaceGroup(519715190);
                            if (journeyUiState.isSelectionLoading) {
                                composer.startReplaceGroup(2094976185);
                                TextLabel.text("Сохраняем выбор рейса…",
                                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(2094977950);
                                Modifier retryFilter = FilterUtils.testTag(emptyFilter, "journey-selection-retry");
                                ComposableContent retryContent = ScreenParts.retrySelectionContent;
                                // The retry button gets false as its third argument, where the
                                // other card buttons pass enabled or a computed flag.
                                Buttons.outlinedButton(this.onRetryAction, retryFilter, false, null, null, null, null, retryContent, composer, 805306416, 508);
                                composer.endReplaceGroup();
                            }
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(519946791);
                            composer.endReplaceGroup();
                        }
                        // Before any view exists, only isLoading picks the text: "fetching trip
                        // data" while loading, otherwise "no trip data received yet".
                        if (view == null) {
                            composer.startReplaceGroup(519981573);
                            TextLabel.text(journeyUiState.isLoading
                                    ? "Получаем данные о поездке…"
                                    : "Данные о поездке пока не получены.",
                                    null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(520277158);
                            // Every time on the card is formatted in the view's own meta timezone,
                            // and that timezone is printed after the as-of time, e.g. "Данные на "
                            // + formatted time + " · " + zone.
                            String timezone = view.getMeta().getTimezone();
                            // Only the exact kind "personal_follow" gives the "selected trip"
                            // label. Any other kind, including null, which areEqual accepts, gives
                            // the "trip matching" label.
                            TextLabel.text(Intrinsics.areEqual(view.getContext().getKind(), "personal_follow")
                                    ? "Выбранный рейс"
                                    : "Подбор поездки",
                                    FilterUtils.testTag(emptyFilter, "journey-context"), 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                                    ((AppTypography) composer.consume(localTypography)).contextLabel, composer, 48, 0, 131068);
                            TextLabel.text("Данные на "
                                    + JourneyFormat.formatTime(view.getMeta().getAsOf(), timezone) + " · " + timezone, null, 0L, 0L,
                                    null, 0L, 0L, 0, false, 0, 0, ((AppTypography) composer.consume(localTypography)).caption, composer, 0, 0, 131070);
                            boolean enabled = this.enabled;
                            // When enabled, the live recommendation is shown: headline, message,
                            // an optional arrival notice and the no-profile button. Otherwise a
                            // "data needs refreshing, wait for a new answer" notice replaces it.
                            if (enabled) {
                                composer.startReplaceGroup(520554918);
                                TextLabel.text(view.getResult().getPresentation().getHeadline(), FilterUtils.testTag(emptyFilter, "journey-action"), 0L,
                                        0L, bold, 0L, 0L, 0, false, 0, 0, ((AppTypography) composer.consume(localTypography)).title, composer, 1572912, 0, 131004);
                                TextLabel.text(view.getResult().getPresentation().getMessage(), null, 0L, 0L, null, 0L, 0L, 0,
                                        false, 0, 0, null, composer, 0, 0, 262142);
                                // The arrival notice is drawn in the error colour, and only when
                                // it is non-null.
                                String arrivalNotice = view.getResult().getPresentation().getArrivalNotice();
                                if (arrivalNotice == null) {
                                    composer.startReplaceGroup(520852641);
                                    composer.endReplaceGroup();
                                } else {
                                    composer.startReplaceGroup(520852642);
                                    TextLabel.text(arrivalNotice, null, ((AppColors) composer.consume(ColorLocals.localColors)).error, 0L, null, 0L, 0L, 0, false, 0, 0,
                                            null, composer, 0, 0, 262138);
                                    composer.endReplaceGroup();
                                }
                                // The no-profile button appears only for a NoProfile result, and
                                // gets false as its third argument.
                                if (view.getResult() instanceof JourneyResult.NoProfile) {
                                    composer.startReplaceGroup(521017562);
                                    Buttons.button(noProfileAction, null, false, null, null, null, null, null, ScreenParts.noProfileContent, composer, 805306368, 510);
                                    composer.endReplaceGroup();
                                } else {
                                    composer.startReplaceGroup(521122311);
                                    composer.endReplaceGroup();
                                }
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(521153156);
                                TextLabel.text("Данные требуют обновления",
                                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, ((AppTypography) composer.consume(localTypography)).title, composer, 6, 0,
                                        131070);
                                TextLabel.text("Прежняя рекомендация больше не действует. Дождитесь нового ответа перед выходом.",
                                        null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                                composer.endReplaceGroup();
                            }
                            // The select and clear buttons are hidden while a selection is
                            // pending. Otherwise each appears only if its exact action string is
                            // in availableActions and gets enabled as its third argument.
                            if (!hasSelectionPending) {
                                composer.startReplaceGroup(521434946);
                                if (view.getResult().getPresentation().getAvailableActions().contains("select_trip")) {
                                    composer.startReplaceGroup(521532813);
                                    Buttons.button(selectTripAction, FilterUtils.testTag(emptyFilter, "journey-select"), enabled, null, null, null, null, null, ScreenParts.selectTripContent, composer,
                                            805306416, 504);
                                    composer.endReplaceGroup();
                                } else {
                                    composer.startReplaceGroup(521671879);
                                    composer.endReplaceGroup();
                                }
                                if (view.getResult().getPresentation().getAvailableActions().contains("clear_selection")) {
                                    composer.startReplaceGroup(521790237);
                                    Buttons.outlinedButton(clearSelectionAction, FilterUtils.testTag(emptyFilter, "journey-clear"), enabled, null, null, null, null, ScreenParts.clearSelectionContent, composer,
                                            805306416, 504);
                                    composer.endReplaceGroup();
                                } else {
                                    composer.startReplaceGroup(521944679);
                                    composer.endReplaceGroup();
                                }
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(521962535);
                                composer.endReplaceGroup();
                            }
                            JourneyResult result = view.getResult();
                            // Only a Trip result has route, vehicle and timing data. Any other
                            // result type leaves this section empty.
                            JourneyResult.Trip trip = result instanceof JourneyResult.Trip ? (JourneyResult.Trip) result : null;
                            if (trip == null) {
                                composer.startReplaceGroup(522121843);
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(522121844);
                                JourneyCalculation calculation = trip.getCalculation();
                                // The route line joins the route code and name with " · ", e.g. a
                                // code and a name give "<code> · <name>" in semibold.
                                TextLabel.text(trip.getTrip().getRoute().getCode() + " · "
                                        + trip.getTrip().getRoute().getName(), null, 0L, 0L, FontWeight.Companion.getSemiBold(), 0L, 0L, 0, false, 0,
                                        0, null, composer, 1572864, 0, 262078);
                                JourneyVehicle vehicle = trip.getTrip().getVehicle();
                                String vehicleText;
                                if (vehicle != null) {
                                    String fleetNumber = vehicle.getFleetNumber();
                                    // Null parts are dropped before joining. Fleet "12" with no
                                    // registration gives "№12". Both present give "№12 ·
                                    // <registration>". A missing vehicle gives the "bus not
                                    // assigned yet" text instead.
                                    vehicleText = StringJoins.joinToString(CollectionsKt.listOfNotNull(new String[]{fleetNumber != null ? "№".concat(fleetNumber) : null,
                                            vehicle.getRegistrationNumber()}), " · ", null, null, null, 62);
                                } else {
                                    vehicleText = "Автобус ещё не назначен";
                                }
                                TextLabel.text(vehicleText, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                                // With live data there are three headline times: latest time to
                                // leave, bus at the stop, and arrival at work. After them comes
                                // the source label of the boarding time. Without live data, a note
                                // says the values below are saved, not a current forecast.
                                if (enabled) {
                                    composer.startReplaceGroup(1622380711);
                                    JourneyFormat.detailRow("Выйти не позднее",
                                            JourneyFormat.formatTime(calculation.getRecommendedExitAt(), timezone), composer, 6);
                                    JourneyFormat.detailRow("Автобус у остановки",
                                            JourneyFormat.formatTime(trip.getBoarding().getAcceptedTime(), timezone), composer, 6);
                                    JourneyFormat.detailRow("Прибытие к работе",
                                            JourneyFormat.formatTime(calculation.getWorkArrivalAt(), timezone), composer, 6);
                                    TextLabel.text(trip.getBoarding().getSourceLabel(), null, 0L, 0L, null, 0L, 0L, 0, false, 0,
                                            0, null, composer, 0, 0, 262142);
                                    composer.endReplaceGroup();
                                } else {
                                    composer.startReplaceGroup(1622775186);
                                    TextLabel.text("Ниже сохранённые сведения, не текущий прогноз.",
                                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                                    composer.endReplaceGroup();
                                }
                                // Toggle for the collapsible trip details
                                boolean expandedChanged = composer.changed(stateText);
                                Object toggleCallback = composer.rememberedValue();
                                if (expandedChanged || toggleCallback == empty) {
                                    toggleCallback = new StateToggle(stateText, 18);
                                    composer.updateRememberedValue(toggleCallback);
                                }
                                // The button's content is built from stateText, so its label can
                                // follow the expanded or collapsed state.
                                Buttons.textButton((Function0) toggleCallback, null, false, null, null, null, Buttons.rememberLambda(-508206681, new RegionDetailLambda(8, stateText), composer),
                                        composer, 805306368);
                                // The full timing list appears only while the expand flag is true.
                                // Collapsing keeps the headline rows above.
                                if ((Boolean) stateText.getValue()) {
                                    composer.startReplaceGroup(1623156858);
                                    JourneyFormat.detailRow("Посадка", trip.getBoarding().getName(),
                                            composer, 6);
                                    JourneyFormat.detailRow("Назначение",
                                            trip.getDestination().getName(), composer, 6);
                                    JourneyFormat.detailRow("План посадки",
                                            JourneyFormat.formatTime(trip.getBoarding().getPlannedArrivalAt(), timezone), composer, 6);
                                    // A null actual arrival shows "not confirmed yet" instead of a
                                    // formatted time.
                                    String actualArrivalAt = trip.getBoarding().getActualArrivalAt();
                                    JourneyFormat.detailRow("Факт прибытия автобуса",
                                            actualArrivalAt != null ? JourneyFormat.formatTime(actualArrivalAt, timezone)
                                            : "Ещё не подтверждён",
                                            composer, 6);
                                    // The accepted times are paired with their source label, e.g.
                                    // formatted time + " · " + label, for both the boarding stop
                                    // and the destination stop.
                                    JourneyFormat.detailRow("Автобус у остановки посадки",
                                            CommonUtils.concat(JourneyFormat.formatTime(trip.getBoarding().getAcceptedTime(), timezone), " · ",
                                            trip.getBoarding().getSourceLabel()), composer, 6);
                                    JourneyFormat.detailRow("Прибытие к остановке назначения",
                                            CommonUtils.concat(JourneyFormat.formatTime(trip.getDestination().getAcceptedTime(), timezone), " · ",
                                            trip.getDestination().getSourceLabel()), composer, 6);
                                    // Calculated estimates are shown only with live data, since
                                    // they come from the current calculation.
                                    if (enabled) {
                                        composer.startReplaceGroup(1623973460);
                                        JourneyFormat.detailRow("Быть на остановке",
                                                JourneyFormat.formatTime(calculation.getBeAtStopBy(), timezone), composer, 6);
                                        JourneyFormat.detailRow("Осторожная оценка прибытия",
                                                JourneyFormat.formatTime(calculation.getCautiousWorkArrivalAt(), timezone), composer, 6);
                                        // longValue drops any fractional part, so an expected
                                        // lateness of 4.7 shows as "4 мин". A null value shows
                                        // "cannot estimate yet".
                                        Number expectedLateMinutes = calculation.getExpectedLateMinutes();
                                        JourneyFormat.detailRow("Опоздание к работе",
                                                expectedLateMinutes != null
                                                ? expectedLateMinutes.longValue() + " мин"
                                                : "Пока нельзя оценить",
                                                composer, 6);
                                        // Zero shows "on schedule". A positive delay gets an
                                        // explicit plus, e.g. 90 gives "+90 с". A negative value
                                        // keeps its own minus, e.g. -30 gives "-30 с". null shows
                                        // "not confirmed".
                                        Number busDelaySeconds = calculation.getBusDelaySeconds();
                                        JourneyFormat.detailRow("Задержка автобуса",
                                                busDelaySeconds != null
                                                ? busDelaySeconds.longValue() == 0L
                                                        ? "По графику"
                                                        : (busDelaySeconds.longValue() > 0L ? "+" : "") + busDelaySeconds.longValue() + " с"
                                                : "Не подтверждена",
                                                composer, 6);
                                        composer.endReplaceGroup();
                                    } else {
                                        composer.startReplaceGroup(1624623096);
                                        composer.endReplaceGroup();
                                    }
                                    // The required arrival time comes from the view context, not
                                    // the trip, so it is shown even when live data is off.
                                    JourneyFormat.detailRow("Требуемое прибытие",
                                            JourneyFormat.formatTime(view.getContext().getRequiredArrivalAt(), timezone), composer, 6);
                                    // Each optional context duration (walk to the stop, walk to
                                    // work, safety buffer, history buffer) appears only when
                                    // non-null. Each opens a different group key per branch and
                                    // shares one endReplaceGroup.
                                    Number walkToStopSeconds = view.getContext().getWalkToStopSeconds();
                                    if (walkToStopSeconds == null) {
                                        composer.startReplaceGroup(1624790681);
                                    } else {
                                        composer.startReplaceGroup(1624790682);
                                        JourneyFormat.detailRow("До остановки идти",
                                                JourneyFormat.formatDuration(walkToStopSeconds.longValue()), composer, 6);
                                    }
                                    composer.endReplaceGroup();
                                    Number walkToWorkSeconds = view.getContext().getWalkToWorkSeconds();
                                    if (walkToWorkSeconds == null) {
                                        composer.startReplaceGroup(1624908884);
                                    } else {
                                        composer.startReplaceGroup(1624908885);
                                        JourneyFormat.detailRow("От остановки до работы",
                                                JourneyFormat.formatDuration(walkToWorkSeconds.longValue()), composer, 6);
                                    }
                                    composer.endReplaceGroup();
                                    Number safetyBufferSeconds = view.getContext().getSafetyBufferSeconds();
                                    if (safetyBufferSeconds == null) {
                                        composer.startReplaceGroup(1625033597);
                                    } else {
                                        composer.startReplaceGroup(1625033598);
                                        JourneyFormat.detailRow("Запас времени",
                                                JourneyFormat.formatDuration(safetyBufferSeconds.longValue()), composer, 6);
                                    }
                                    composer.endReplaceGroup();
                                    Number historyBufferSeconds = view.getContext().getHistoryBufferSeconds();
                                    if (historyBufferSeconds == null) {
                                        composer.startReplaceGroup(1625151211);
                                    } else {
                                        composer.startReplaceGroup(1625151212);
                                        JourneyFormat.detailRow("Дополнительный запас по истории",
                                                JourneyFormat.formatDuration(historyBufferSeconds.longValue()), composer, 6);
                                    }
                                    composer.endReplaceGroup();
                                    // Closes the expanded-details group. Every path through the
                                    // rows above has closed its own groups by this point.
                                    composer.endReplaceGroup();
                                } else {
                                    composer.startReplaceGroup(1625246072);
                                    composer.endReplaceGroup();
                                }
                                // Closes the group for a Trip result.
                                composer.endReplaceGroup();
                            }
                            // Closes the group for a non-null view.
                            composer.endReplaceGroup();
                        }
                        // Closes the card column node opened at the start of the branch.
                        composer.endNode();
                    } else {
                        // Nothing needs to run on this pass, so the composer keeps the card drawn
                        // on the earlier pass.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
