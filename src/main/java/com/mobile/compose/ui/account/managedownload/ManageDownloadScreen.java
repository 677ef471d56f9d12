/*
 * Builds an activity whose Compose screen manages downloaded content. It shows a quality choice
 * that is passed to the view model's j7, a confirmation that leads to a unique download work
 * request, and a delete confirmation that removes the DownloadedContent folder. onCreate sets the
 * content to ScreenContent, which sends both the system back press and the top bar button to
 * finish() and calls ShowScaffold. ShowScaffold resolves the view model, collects its state and
 * keeps four Boolean flags that the nested lambda classes flip: a row click sets a dialog flag,
 * the dialog's confirm sets a request flag and clears the dialog flag, and the next
 * ScaffoldContent pass carries out the request and clears it. The four private composable methods
 * each build a dirty mask from their change bits, may skip, and register a restart lambda that
 * re-enters through a public static call method.
 */
package com.mobile.compose.ui.account.managedownload;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.compose.BackHandlerKt;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.microsoft.clarity.nb0.n;
import com.mobile.newArch.module.service.download.DownloadWorkManager;
import com.mobile.newArch.module.service.download.DownloadWorkManager.Companion.Quality;

import java.io.File;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * The activity that hosts the screen. Through its Hilt_ base it has to stay a ComponentActivity,
 * because onCreate passes this to ComponentActivityKt.setContent and ShowScaffold passes it to
 * ViewModelProvider as the store owner. All UI state lives in the composition, not in fields.
 */
public final class ManageDownloadScreen extends Hilt_ManageDownloadScreen {
    /**
     * Public bridge over writeDownloadWorkRequested, used by ConfirmWifiChange and
     * ScaffoldContent. A true value queues work on the next ScaffoldContent pass, and that pass
     * sets it back to false.
     */
    public static final void setDownloadWorkRequested(MutableState state, boolean value) {
        writeDownloadWorkRequested(state, value);
    }

    /**
     * Entry point for ShowWifiAlert, used by ScaffoldContent and by RestartWifiAlert. The changed
     * mask is passed through untouched.
     */
    public static final void callShowWifiAlert(ManageDownloadScreen screen, Function0 onConfirm,
            Function0 onDismiss, Composer composer, int changed) {
        screen.ShowWifiAlert(onConfirm, onDismiss, composer, changed);
    }

    /**
     * Called from ScaffoldContent after the folder has been removed. It is the last side effect
     * before deleteRequested is cleared.
     */
    public static final void cancelAllDownloads(ManageDownloadScreen screen) {
        screen.sendCancelAllBroadcast();
    }

    /**
     * Sends an implicit broadcast that carries only this action string, with no extras and no
     * target component. Any effect comes from receivers registered for that action.
     */
    private final void sendCancelAllBroadcast() {
        sendBroadcast(new Intent("com.mobile.newArch.utils.CANCEL_ALL_DOWNLOADS"));
    }

    /**
     * Renders the settings column from state. It decides which row handlers exist, builds the
     * quality label map and the current-quality text, and passes everything to
     * ManageDownloadContent.ContentDownloadScreen. Each of the four parameters owns a 3-bit field
     * in changed, at bits 1-3, 4-6, 7-9 and 10-12. A field of 0 means the caller made no claim,
     * and this method then fills it with 4 when the argument differs from the last pass or 2 when
     * it is the same.
     */
    private final void ShowContentDownload(com.microsoft.clarity.rl.c state,
            Function1 onDeleteDialogChange, Function1 onWifiAlertChange,
            Function1 onQualitySelected, Composer parentComposer, int changed) {
        int dirty = changed;
        // The restart group opened here is closed by endRestartGroup on both the skip path and the
        // run path, so that call must stay outside the if/else.
        Composer composer = parentComposer.startRestartGroup(1297784933);
        if ((changed & 0xe) == 0) {
            // state is compared with composer.changed, which uses equality. The three callbacks
            // below use changedInstance, which compares references, so a new but identical lambda
            // counts as a change.
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.changedInstance(onDeleteDialogChange) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer.changedInstance(onWifiAlertChange) ? 256 : 128;
        }
        // With changed at 0 and every argument as before, the four fields collect 2, 16, 128 and
        // 1024. A single new callback instance, such as a fresh QualitySetter, puts 2048 in place
        // of 1024.
        int dirtyAll = (changed & 0x1c00) == 0 ? dirty | (composer.changedInstance(onQualitySelected) ? 2048 : 1024) : dirty;
        // 0x16db keeps bit 0 plus the two upper bits of each parameter field. 1170 = 2 + 16 + 128
        // + 1024, so the test passes only when every field holds 2 and bit 0 is clear. Only then,
        // and only when composer.getSkipping() is also true, is the body not run. Any field at 4 forces a
        // full pass.
        if ((dirtyAll & 0x16db) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1297784933, dirtyAll, -1,
                        "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen.ContentDownloadScreen (ManageDownloadScreen.kt:177)");
            }
            // This outer replaceable group wraps the optional handler block, so later slots line
            // up the same way whether state.c() is true or false.
            composer.startReplaceableGroup(-2066818321);
            // The three row handlers stay null unless state.c() is true. In that case
            // ContentDownloadScreen receives null for each of them.
            Function0 onWifiRowClick = null;
            Function1 onToggle = null;
            Function0 onDeleteRowClick = null;
            if (state.c()) {
                composer.startReplaceableGroup(-2066818222);
                // The row click and the toggle both wrap onWifiAlertChange, so both cache checks
                // read the 0x380 field. 256 there means the callback arrived as a new instance.
                int wifiAlertBits = dirtyAll & 0x380;
                int wifiRowChanged = wifiAlertBits == 256 ? 1 : 0;
                Object wifiRowSlot = composer.rememberedValue();
                // A cached wrapper is replaced only on first composition or when its callback
                // changed. A field of 128 keeps the old wrapper, which still points at the same
                // callback instance.
                if (wifiRowChanged != 0 || wifiRowSlot == Composer.Companion.getEmpty()) {
                    wifiRowSlot = new ShowWifiAlertOnClick(onWifiAlertChange);
                    composer.updateRememberedValue(wifiRowSlot);
                }
                onWifiRowClick = (Function0) wifiRowSlot;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(-2067903246);
                int toggleChanged = wifiAlertBits == 256 ? 1 : 0;
                Object toggleSlot = composer.rememberedValue();
                if (toggleChanged != 0 || toggleSlot == Composer.Companion.getEmpty()) {
                    toggleSlot = new ShowWifiAlertOnToggle(onWifiAlertChange);
                    composer.updateRememberedValue(toggleSlot);
                }
                onToggle = (Function1) toggleSlot;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(-2066817497);
                // The delete row reads the 0x70 field, where 32 means onDeleteDialogChange arrived
                // as a new instance.
                int deleteRowChanged = (dirtyAll & 0x70) == 32 ? 1 : 0;
                Object deleteRowSlot = composer.rememberedValue();
                if (deleteRowChanged != 0 || deleteRowSlot == Composer.Companion.getEmpty()) {
                    deleteRowSlot = new ShowDeleteDialogOnClick(onDeleteDialogChange);
                    composer.updateRememberedValue(deleteRowSlot);
                }
                onDeleteRowClick = (Function0) deleteRowSlot;
                composer.endReplaceableGroup();
            }
            composer.endReplaceableGroup();
            // quality id -> label
            Pair[] qualityPairs = new Pair[4];
            // NO_DEFAULT is kept in a local because it serves both as the first map key and as the
            // marker for "no current quality" below.
            Quality noDefault = Quality.NO_DEFAULT;
            // Labels are resolved through the composer on each run of this body. Keys are the
            // Quality values, boxed by TuplesKt.to.
            qualityPairs[0] = TuplesKt.to(noDefault.getValue(), StringResources_androidKt.stringResource(n.s, composer, 0));
            qualityPairs[1] = TuplesKt.to(Quality.P1080.getValue(),
                    StringResources_androidKt.stringResource(n.a, composer, 0));
            qualityPairs[2] = TuplesKt.to(Quality.P480.getValue(),
                    StringResources_androidKt.stringResource(n.c, composer, 0));
            qualityPairs[3] = TuplesKt.to(Quality.P360.getValue(),
                    StringResources_androidKt.stringResource(n.b, composer, 0));
            // MapsKt.mapOf keeps the array order when iterating, so entries come out as
            // NO_DEFAULT, P1080, P480, P360. If two Quality values were equal, the later pair
            // would replace the earlier one.
            Map qualityLabels = MapsKt.mapOf(qualityPairs);
            String currentQuality = null;
            // For example, when state.a() equals Quality.P480.getValue(), the text is the n.k1
            // string, a space, and then the n.c string. A value outside the four keys makes get
            // return null, and string concatenation then prints "null" after the space.
            if (state.a() != noDefault.getValue()) {
                currentQuality = StringResources_androidKt.stringResource(n.k1, composer, 0) + " " + qualityLabels.get(state.a());
            }
            // The rows, the switch, the radio buttons and the texts (Dp, Color and TextUnit
            // arguments Java can't spell) are laid out in ManageDownloadContent.kt.
            ManageDownloadContent.ContentDownloadScreen(state.c(), state.b(), state.a(), qualityLabels, currentQuality,
                    onWifiRowClick, onToggle, onDeleteRowClick, onQualitySelected, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // re-runs this composable when its scope is invalidated
        ScopeUpdateScope scope = composer.endRestartGroup();
        // When composer.endRestartGroup() returns a scope, this lambda re-enters through
        // callShowContentDownload. It passes the original changed plus bit 0, not dirtyAll, so
        // fields the caller left at 0 are checked again.
        if (scope != null) {
            // Captures the four arguments and changed as they were on this pass. Compose stores
            // the object in the scope and calls it with a new composer when a state read in this
            // method changes.
            final class RestartContentDownload extends Lambda implements Function2 {
                RestartContentDownload() {
                    super(2);
                }

                /**
                 * The int that Compose passes in is ignored; the flags come from the captured
                 * changed instead.
                 */
                public final void compose(Composer restartComposer, int ignored) {
                    ManageDownloadScreen.callShowContentDownload(ManageDownloadScreen.this, state,
                            onDeleteDialogChange, onWifiAlertChange, onQualitySelected, restartComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object first, Object second) {
                    // The second argument arrives boxed, so it is unboxed through Number.
                    compose((Composer) first, ((Number) second).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartContentDownload());
        }
    }

    /**
     * Shows the delete confirmation, or a one-button notice when the DownloadedContent folder
     * yields a value of zero or less. onConfirm can only be reached in the first case, because
     * both buttons of the notice call onDismiss. onConfirm owns bits 1-3 of changed and onDismiss
     * owns bits 4-6.
     */
    private final void ShowDeleteAlert(Function0 onConfirm, Function0 onDismiss,
            Composer parentComposer, int changed) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(-659676394);
        if ((changed & 0xe) == 0) {
            dirty = (composer.changedInstance(onConfirm) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 32 : 16;
        }
        // 0x5b keeps bit 0 and the outer bits of both fields. 18 = 2 + 16, so the body is skipped
        // only when both callbacks are the same instances as before, bit 0 is clear, and the
        // composer allows skipping.
        if ((dirty & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-659676394, dirty, -1,
                        "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen.DeleteAlertDialog (ManageDownloadScreen.kt:280)");
            }
            // Computed inside composition on every run of this body, from the files directory of
            // the Context in LocalContext. It is not remembered, so each time the dialog enters
            // composition after a deletion, the value is taken again.
            long downloadedSize = com.microsoft.clarity.lb0.l0.A(new File(
                    composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()).getFilesDir(),
                    "/DownloadedContent"));
            // changedFlag is the constant 1, used as the "changed" result of the confirm checks
            // below.
            int changedFlag = 1;
            // The comparison is strict, so a value of exactly 0 takes the one-button branch.
            if (downloadedSize > 0L) {
                composer.startReplaceableGroup(-1126429879);
                String title = StringResources_androidKt.stringResource(n.x1, composer, 0);
                String message = StringResources_androidKt.stringResource(n.f0, composer, 0);
                String confirmText = StringResources_androidKt.stringResource(n.E9, composer, 0);
                String cancelText = StringResources_androidKt.stringResource(n.O, composer, 0);
                // onDismiss feeds two wrappers here, the dismiss request and the cancel button, so
                // both checks read the same 0x70 field.
                composer.startReplaceableGroup(-1126429533);
                int dismissBits = dirty & 0x70;
                int dismissChanged = dismissBits == 32 ? 1 : 0;
                Object dismissSlot = composer.rememberedValue();
                if (dismissChanged != 0 || dismissSlot == Composer.Companion.getEmpty()) {
                    dismissSlot = new DismissDeleteAlert(onDismiss);
                    composer.updateRememberedValue(dismissSlot);
                }
                Function0 onDismissRequest = (Function0) dismissSlot;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(-1126429413);
                int cancelChanged = dismissBits == 32 ? 1 : 0;
                Object cancelSlot = composer.rememberedValue();
                if (cancelChanged != 0 || cancelSlot == Composer.Companion.getEmpty()) {
                    cancelSlot = new CancelDeleteAlert(onDismiss);
                    composer.updateRememberedValue(cancelSlot);
                }
                Function0 onCancel = (Function0) cancelSlot;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(-1126429476);
                // Inverted form of the same test. It yields 1 only when the 0xe field is 4,
                // meaning onConfirm arrived as a new instance.
                int confirmChanged = (dirty & 0xe) != 4 ? 0 : changedFlag;
                Object confirmSlot = composer.rememberedValue();
                if (confirmChanged != 0 || confirmSlot == Composer.Companion.getEmpty()) {
                    confirmSlot = new ConfirmDeleteAlert(onConfirm);
                    composer.updateRememberedValue(confirmSlot);
                }
                Function0 onConfirmRequest = (Function0) confirmSlot;
                composer.endReplaceableGroup();
                // dl.a.c receives the four strings and then the wrappers in the order dismiss,
                // cancel, confirm. The third wrapper is the only one that reaches onConfirm.
                com.microsoft.clarity.dl.a.c(title, message, confirmText, cancelText, onDismissRequest, onCancel,
                        onConfirmRequest, composer, 0);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-1126429361);
                String title = StringResources_androidKt.stringResource(n.B4, composer, 0);
                String buttonText = StringResources_androidKt.stringResource(n.R4, composer, 0);
                // Both slots in this branch wrap onDismiss, so confirming the notice closes it
                // exactly like dismissing it.
                composer.startReplaceableGroup(-1126429150);
                int dismissBits = dirty & 0x70;
                int dismissChanged = dismissBits == 32 ? 1 : 0;
                Object dismissSlot = composer.rememberedValue();
                if (dismissChanged != 0 || dismissSlot == Composer.Companion.getEmpty()) {
                    dismissSlot = new DismissNothingToDelete(onDismiss);
                    composer.updateRememberedValue(dismissSlot);
                }
                Function0 onDismissRequest = (Function0) dismissSlot;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(-1126429093);
                int confirmChanged = dismissBits != 32 ? 0 : changedFlag;
                Object confirmSlot = composer.rememberedValue();
                if (confirmChanged != 0 || confirmSlot == Composer.Companion.getEmpty()) {
                    confirmSlot = new ConfirmNothingToDelete(onDismiss);
                    composer.updateRememberedValue(confirmSlot);
                }
                Function0 onConfirmRequest = (Function0) confirmSlot;
                composer.endReplaceableGroup();
                // Only two strings are used here. n.R4 is also the confirm text of ShowWifiAlert.
                com.microsoft.clarity.dl.a.a(title, buttonText, onDismissRequest, onConfirmRequest, composer, 0);
                composer.endReplaceableGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Re-enters through callShowDeleteAlert with the same two callbacks and the original
            // changed with bit 0 set.
            final class RestartDeleteAlert extends Lambda implements Function2 {
                RestartDeleteAlert() {
                    super(2);
                }

                public final void compose(Composer restartComposer, int ignored) {
                    ManageDownloadScreen.callShowDeleteAlert(ManageDownloadScreen.this, onConfirm, onDismiss,
                            restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object first, Object second) {
                    compose((Composer) first, ((Number) second).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartDeleteAlert());
        }
    }

    /**
     * Resolves the view model, sets up the four screen flags and the collected state, and passes
     * TopBarContent and ScaffoldContent to ManageDownloadContent.ScreenScaffold. defaults marks
     * the arguments the caller left out: bit 0 is onBack, bit 1 is the view model, and bit 2 is
     * the third field, which otherwise holds composer.changed(this). ScreenContent passes 2, so
     * only the view model is defaulted.
     */
    private final void ShowScaffold(Function0 onBack, com.microsoft.clarity.rl.e viewModelArg,
            Composer parentComposer, int changed, int defaults) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(-941413425);
        // A defaulted onBack puts 6 in its field, which the skip mask reads as 2, meaning "same".
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changedInstance(onBack) ? 4 : 2) | changed;
        }
        // viewModelDefault is 0 or 2, not a boolean, and the skip test compares it with 2. A
        // defaulted view model puts 16 in its field, so it never blocks skipping.
        int viewModelDefault = defaults & 2;
        if (viewModelDefault != 0) {
            dirty |= 0x10;
        }
        // 0x180 also reads as 128 under the skip mask. Otherwise the field records whether the
        // activity object differs from the one seen on the last pass.
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changed(this) ? 256 : 128;
        }
        com.microsoft.clarity.rl.e viewModel;
        // 0x2db keeps bit 0 and the outer bits of the first three fields, and 146 = 2 + 16 + 128.
        // Skipping also requires the view model to be defaulted, so a caller that passes one
        // explicitly always runs the body.
        if (viewModelDefault == 2 && (dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            viewModel = viewModelArg;
        } else {
            // Default-argument work is bracketed by startDefaults and endDefaults, so a restart
            // can skip it as one group.
            composer.startDefaults();
            // RestartScaffold sets bit 0 of changed. When that bit is set and composer.getDefaultsInvalid() is
            // false, the view model captured on the earlier pass is handed back instead of being
            // looked up again, so a restart keeps the same instance.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if (viewModelDefault != 0) {
                    dirty &= ~0x70;
                }
                viewModel = viewModelArg;
            } else if (viewModelDefault != 0) {
                // ViewModelProvider(this).get returns the instance already kept in this activity's
                // ViewModelStore when one exists. A new composition in the same store therefore
                // gets the same view model.
                viewModel = new ViewModelProvider(this).get(com.microsoft.clarity.rl.e.class);
                // After this point dirty is read only by the trace call, so clearing the view
                // model field affects tracing alone.
                dirty &= ~0x70;
            } else {
                viewModel = viewModelArg;
            }
            composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-941413425, dirty, -1,
                        "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen.SetUpScaffold (ManageDownloadScreen.kt:78)");
            }
            // The two dialog flags come from r1.d.d with factories that start them at false. The
            // two request flags below live in plain composer slots, created once while the slot
            // holds the Composer.Companion.getEmpty() marker.
            MutableState deleteDialogShown = (MutableState) RememberSaveableKt.<MutableState<Boolean>>rememberSaveable(new Object[0], null, null, (Function0<MutableState<Boolean>>) DeleteDialogStateFactory.INSTANCE, composer, 3080, 6);
            MutableState wifiAlertShown = (MutableState) RememberSaveableKt.<MutableState<Boolean>>rememberSaveable(new Object[0], null, null, (Function0<MutableState<Boolean>>) WifiAlertStateFactory.INSTANCE, composer, 3080, 6);
            composer.startReplaceableGroup(31884383);
            Object deleteRequestedSlot = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            // ConfirmDeleteRequest is remembered by the dialog flag only, so it depends on this
            // object staying the same across passes, which the empty-marker check guarantees.
            if (deleteRequestedSlot == composerCompanion.getEmpty()) {
                deleteRequestedSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(deleteRequestedSlot);
            }
            MutableState deleteRequested = (MutableState) deleteRequestedSlot;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(31884451);
            Object downloadWorkSlot = composer.rememberedValue();
            // The same pattern applies to ConfirmWifiChange, which is keyed on wifiAlertShown yet
            // also writes this object.
            if (downloadWorkSlot == composerCompanion.getEmpty()) {
                downloadWorkSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(downloadWorkSlot);
            }
            MutableState downloadWorkRequested = (MutableState) downloadWorkSlot;
            composer.endReplaceableGroup();
            // collectAsState collects viewModel.i7() while this call stays in composition and
            // invalidates ShowScaffold when a new value arrives. readDownloadUiState casts that
            // value, and a() yields the rl.c object that ScaffoldContent and ShowContentDownload
            // read.
            com.microsoft.clarity.rl.c uiState = (com.microsoft.clarity.rl.c) readDownloadUiState(
                    SnapshotStateKt.collectAsState(viewModel.i7(), null, composer, 8, 1)).a();
            // TopBarContent and ScaffoldContent are wrapped by composableLambda under fixed keys.
            // Each run of this body refreshes the ScaffoldContent wrapper with the current
            // uiState, view model and flags.
            ManageDownloadContent.ScreenScaffold((Function2) ComposableLambdaKt.composableLambda(composer, -242091372, true, new TopBarContent(onBack)),
                    (Function3) ComposableLambdaKt.composableLambda(composer, -1275049843, true,
                    new ScaffoldContent(uiState, this, deleteDialogShown, wifiAlertShown, viewModel, deleteRequested,
                            downloadWorkRequested)), composer, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // defaults is passed back unchanged, so a restart still treats the view model as
            // defaulted and takes the bit-0 branch instead of calling ViewModelProvider again.
            com.microsoft.clarity.rl.e restartViewModel = viewModel;
            final class RestartScaffold extends Lambda implements Function2 {
                RestartScaffold() {
                    super(2);
                }

                public final void compose(Composer restartComposer, int ignored) {
                    ManageDownloadScreen.callShowScaffold(ManageDownloadScreen.this, onBack, restartViewModel,
                            restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    compose((Composer) first, ((Number) second).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartScaffold());
        }
    }

    /**
     * The four read helpers unbox the state's Boolean. Each state is created holding
     * Boolean.FALSE, and every write in this code goes through a boolean setter, so the unboxing
     * never meets null here.
     */
    private static final boolean readDeleteDialogShown(MutableState state) {
        return (Boolean) state.getValue();
    }

    private static final void writeDeleteDialogShown(MutableState state, boolean value) {
        state.setValue(value);
    }

    /**
     * The collected value is cast to ol.d. ShowScaffold then calls a() on it and casts that result
     * to rl.c.
     */
    private static final com.microsoft.clarity.ol.d readDownloadUiState(State state) {
        return (com.microsoft.clarity.ol.d) state.getValue();
    }

    private static final boolean readWifiAlertShown(MutableState state) {
        return (Boolean) state.getValue();
    }

    private static final void writeWifiAlertShown(MutableState state, boolean value) {
        state.setValue(value);
    }

    private static final boolean readDeleteRequested(MutableState state) {
        return (Boolean) state.getValue();
    }

    private static final void writeDeleteRequested(MutableState state, boolean value) {
        state.setValue(value);
    }

    private static final boolean readDownloadWorkRequested(MutableState state) {
        return (Boolean) state.getValue();
    }

    private static final void writeDownloadWorkRequested(MutableState state, boolean value) {
        state.setValue(value);
    }

    /**
     * Shows the confirmation that comes before the download work request. Confirm runs onConfirm,
     * while both the dismiss request and the cancel button run onDismiss. The change fields are
     * laid out as in ShowDeleteAlert: onConfirm in bits 1-3 and onDismiss in bits 4-6.
     */
    private final void ShowWifiAlert(Function0 onConfirm, Function0 onDismiss,
            Composer parentComposer, int changed) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(-1290637945);
        if ((changed & 0xe) == 0) {
            dirty = (composer.changedInstance(onConfirm) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 32 : 16;
        }
        // The same skip rule as ShowDeleteAlert applies: both fields must read 2, bit 0 must be
        // clear, and the composer must allow skipping.
        if ((dirty & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1290637945, dirty, -1,
                        "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen.ShowWifiAlert (ManageDownloadScreen.kt:308)");
            }
            // unchanged is the constant 0, used as the "not changed" result of the cancel check.
            int titleRes = n.P;
            int unchanged = 0;
            String title = StringResources_androidKt.stringResource(titleRes, composer, 0);
            String confirmText = StringResources_androidKt.stringResource(n.R4, composer, 0);
            composer.startReplaceableGroup(-267458999);
            int dismissBits = dirty & 0x70;
            int dismissChanged = dismissBits == 32 ? 1 : 0;
            Object dismissSlot = composer.rememberedValue();
            if (dismissChanged != 0 || dismissSlot == Composer.Companion.getEmpty()) {
                dismissSlot = new DismissWifiAlertDialog(onDismiss);
                composer.updateRememberedValue(dismissSlot);
            }
            Function0 onDismissRequest = (Function0) dismissSlot;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-267458946);
            // A field value of 4 means onConfirm is a new instance. That, or first composition, is
            // the only way the cached confirm wrapper is replaced.
            int confirmChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object confirmSlot = composer.rememberedValue();
            if (confirmChanged != 0 || confirmSlot == Composer.Companion.getEmpty()) {
                confirmSlot = new ConfirmWifiAlertDialog(onConfirm);
                composer.updateRememberedValue(confirmSlot);
            }
            Function0 onConfirmRequest = (Function0) confirmSlot;
            composer.endReplaceableGroup();
            // The cancel text is resolved between the cache groups. This does not disturb them,
            // because each group is opened and closed around its own slot.
            String cancelText = StringResources_androidKt.stringResource(n.O, composer, 0);
            composer.startReplaceableGroup(-267458817);
            int cancelChanged = dismissBits == 32 ? 1 : unchanged;
            Object cancelSlot = composer.rememberedValue();
            if (cancelChanged != 0 || cancelSlot == Composer.Companion.getEmpty()) {
                cancelSlot = new CancelWifiAlertDialog(onDismiss);
                composer.updateRememberedValue(cancelSlot);
            }
            Function0 onCancel = (Function0) cancelSlot;
            composer.endReplaceableGroup();
            // dl.a.b receives strings and wrappers interleaved: title, confirm text, dismiss,
            // confirm, cancel text, cancel.
            com.microsoft.clarity.dl.a.b(title, confirmText, onDismissRequest, onConfirmRequest, cancelText, onCancel,
                    composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Re-enters through callShowWifiAlert with the same two callbacks, so a restart reuses
            // the wrappers cached above.
            final class RestartWifiAlert extends Lambda implements Function2 {
                RestartWifiAlert() {
                    super(2);
                }

                public final void compose(Composer restartComposer, int ignored) {
                    ManageDownloadScreen.callShowWifiAlert(ManageDownloadScreen.this, onConfirm, onDismiss,
                            restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object first, Object second) {
                    compose((Composer) first, ((Number) second).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RestartWifiAlert());
        }
    }

    /**
     * Entry point for ShowContentDownload, used by the column content in ScaffoldContent and by
     * RestartContentDownload.
     */
    public static final void callShowContentDownload(ManageDownloadScreen screen, com.microsoft.clarity.rl.c state,
            Function1 onDeleteDialogChange, Function1 onWifiAlertChange,
            Function1 onQualitySelected, Composer composer, int changed) {
        screen.ShowContentDownload(state, onDeleteDialogChange, onWifiAlertChange, onQualitySelected, composer,
                changed);
    }

    public static final void callShowDeleteAlert(ManageDownloadScreen screen, Function0 onConfirm,
            Function0 onDismiss, Composer composer, int changed) {
        screen.ShowDeleteAlert(onConfirm, onDismiss, composer, changed);
    }

    /**
     * Entry point for ShowScaffold, used by ScreenContent with defaults 2 and by RestartScaffold
     * with whatever defaults it captured.
     */
    public static final void callShowScaffold(ManageDownloadScreen screen, Function0 onBack,
            com.microsoft.clarity.rl.e viewModel, Composer composer, int changed, int defaults) {
        screen.ShowScaffold(onBack, viewModel, composer, changed, defaults);
    }

    /**
     * Read by ScaffoldContent to decide whether ShowDeleteAlert is composed on this pass.
     */
    public static final boolean isDeleteDialogShown(MutableState state) {
        return readDeleteDialogShown(state);
    }

    /**
     * Written by ConfirmDeleteRequest, DismissDeleteDialog and DeleteDialogSetter. Because the
     * state is a snapshot state, each write schedules the readers to run again.
     */
    public static final void setDeleteDialogShown(MutableState state, boolean value) {
        writeDeleteDialogShown(state, value);
    }

    public static final boolean isWifiAlertShown(MutableState state) {
        return readWifiAlertShown(state);
    }

    public static final void setWifiAlertShown(MutableState state, boolean value) {
        writeWifiAlertShown(state, value);
    }

    /**
     * Read by ScaffoldContent. It stays true until the delete steps there have run.
     */
    public static final boolean isDeleteRequested(MutableState state) {
        return readDeleteRequested(state);
    }

    public static final void setDeleteRequested(MutableState state, boolean value) {
        writeDeleteRequested(state, value);
    }

    public static final boolean isDownloadWorkRequested(MutableState state) {
        return readDownloadWorkRequested(state);
    }

    /**
     * Turns decor fitting on, so the window content is laid out inside the system bars, and then
     * sets the Compose content. The root lambda is a composableLambdaInstance under the same key
     * that its trace call uses.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        final class ScreenRoot extends Lambda implements Function2 {
            public final void compose(Composer composer, int changed) {
                // The root lambda has no arguments of its own to compare. It skips only when
                // changed reads as 2 under 0xb and the composer allows it.
                if ((changed & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1444258923, changed, -1,
                                "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen.onCreate.<anonymous> (ManageDownloadScreen.kt:64)");
                    }
                    // pl.c.a receives ScreenContent wrapped as a composable lambda, so the whole
                    // screen is composed inside that call.
                    com.microsoft.clarity.pl.c.a(ComposableLambdaKt.composableLambda(composer, 2129452349, true,
                            new ScreenContent(ManageDownloadScreen.this)), composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            @Override
            public Object invoke(Object first, Object second) {
                compose((Composer) first, ((Number) second).intValue());
                return Unit.INSTANCE;
            }

            ScreenRoot() {
                super(2);
            }
        }
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1444258923, true, new ScreenRoot()));
    }

    /**
     * Row click handler that only ever asks for the alert to be shown, never hidden.
     */
    static final class ShowWifiAlertOnClick extends Lambda implements Function0 {
        final Function1 onWifiAlertChange;

        ShowWifiAlertOnClick(Function1 onWifiAlertChange) {
            super(0);
            this.onWifiAlertChange = onWifiAlertChange;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            onWifiAlertChange.invoke(Boolean.TRUE);
        }
    }

    /**
     * Wraps the same callback as ShowWifiAlertOnClick but takes one argument, so it fits a
     * one-argument change handler.
     */
    static final class ShowWifiAlertOnToggle extends Lambda implements Function1 {
        final Function1 onWifiAlertChange;

        ShowWifiAlertOnToggle(Function1 onWifiAlertChange) {
            super(1);
            this.onWifiAlertChange = onWifiAlertChange;
        }

        // any toggle asks for confirmation first
        public final void onChange(boolean checked) {
            // The incoming value is dropped, so turning the control on and turning it off raise
            // the same request.
            onWifiAlertChange.invoke(Boolean.TRUE);
        }

        @Override
        public Object invoke(Object value) {
            onChange((Boolean) value);
            return Unit.INSTANCE;
        }
    }

    static final class ShowDeleteDialogOnClick extends Lambda implements Function0 {
        final Function1 onDeleteDialogChange;

        ShowDeleteDialogOnClick(Function1 onDeleteDialogChange) {
            super(0);
            this.onDeleteDialogChange = onDeleteDialogChange;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            onDeleteDialogChange.invoke(Boolean.TRUE);
        }
    }

    /**
     * Passes the entry's key, not its label, to onQualitySelected. A QualitySetter on the
     * receiving end reads that key through Number.intValue.
     */
    static final class SelectQualityOnRowClick extends Lambda implements Function0 {
        final Function1 onQualitySelected;
        final Map.Entry entry;

        SelectQualityOnRowClick(Function1 onQualitySelected, Map.Entry entry) {
            super(0);
            this.onQualitySelected = onQualitySelected;
            this.entry = entry;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            onQualitySelected.invoke(entry.getKey());
        }
    }

    /**
     * Behaves the same as SelectQualityOnRowClick. It is a separate class holding its own entry.
     */
    static final class SelectQualityOnRadioClick extends Lambda implements Function0 {
        final Function1 onQualitySelected;
        final Map.Entry entry;

        SelectQualityOnRadioClick(Function1 onQualitySelected, Map.Entry entry) {
            super(0);
            this.onQualitySelected = onQualitySelected;
            this.entry = entry;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            onQualitySelected.invoke(entry.getKey());
        }
    }

    /**
     * DismissDeleteAlert and CancelDeleteAlert both forward to onDismiss. ShowDeleteAlert caches
     * them in separate slots, so each keeps its own identity.
     */
    static final class DismissDeleteAlert extends Lambda implements Function0 {
        final Function0 onDismiss;

        DismissDeleteAlert(Function0 onDismiss) {
            super(0);
            this.onDismiss = onDismiss;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            onDismiss.invoke();
        }
    }

    static final class CancelDeleteAlert extends Lambda implements Function0 {
        final Function0 onDismiss;

        CancelDeleteAlert(Function0 onDismiss) {
            super(0);
            this.onDismiss = onDismiss;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            onDismiss.invoke();
        }
    }

    /**
     * The only wrapper in ShowDeleteAlert that reaches onConfirm, and it is built only in the
     * branch where the folder value is positive.
     */
    static final class ConfirmDeleteAlert extends Lambda implements Function0 {
        final Function0 onConfirm;

        ConfirmDeleteAlert(Function0 onConfirm) {
            super(0);
            this.onConfirm = onConfirm;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            onConfirm.invoke();
        }
    }

    static final class DismissNothingToDelete extends Lambda implements Function0 {
        final Function0 onDismiss;

        DismissNothingToDelete(Function0 onDismiss) {
            super(0);
            this.onDismiss = onDismiss;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            onDismiss.invoke();
        }
    }

    /**
     * Forwards to onDismiss, not to an onConfirm, so the one-button notice can only close.
     */
    static final class ConfirmNothingToDelete extends Lambda implements Function0 {
        final Function0 onDismiss;

        ConfirmNothingToDelete(Function0 onDismiss) {
            super(0);
            this.onDismiss = onDismiss;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            onDismiss.invoke();
        }
    }

    /**
     * Sends the top bar button to onBack. From ScreenContent, that is the FinishAction.
     */
    static final class BackClickAction extends Lambda implements Function0 {
        final Function0 onBack;

        BackClickAction(Function0 onBack) {
            super(0);
            this.onBack = onBack;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            onBack.invoke();
        }
    }

    static final class NavigationIconContent extends Lambda implements Function2 {
        final Function0 onBack;

        NavigationIconContent(Function0 onBack) {
            super(2);
            this.onBack = onBack;
        }

        public final void compose(Composer composer, int changed) {
            if ((changed & 0xb) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1765603086, changed, -1,
                            "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen.SetUpScaffold.<anonymous>.<anonymous> (ManageDownloadScreen.kt:92)");
                }
                // The cache is keyed by changedInstance(onBack). A new callback builds a new click
                // wrapper; otherwise IconButton keeps the same onClick instance across passes.
                composer.startReplaceableGroup(-1134088719);
                boolean backChanged = composer.changedInstance(onBack);
                Function0 backAction = onBack;
                Object clickSlot = composer.rememberedValue();
                if (backChanged || clickSlot == Composer.Companion.getEmpty()) {
                    clickSlot = new BackClickAction(backAction);
                    composer.updateRememberedValue(clickSlot);
                }
                Function0 onClick = (Function0) clickSlot;
                composer.endReplaceableGroup();
                // getB() fills IconButton's content slot. Mask 30 leaves the four middle
                // parameters at their defaults.
                IconButtonKt.IconButton(onClick, null, false, null, null, com.microsoft.clarity.rl.a.INSTANCE.getB(), composer,
                        0, 30);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }

        @Override
        public Object invoke(Object first, Object second) {
            compose((Composer) first, ((Number) second).intValue());
            return Unit.INSTANCE;
        }
    }

    static final class TopBarContent extends Lambda implements Function2 {
        final Function0 onBack;

        TopBarContent(Function0 onBack) {
            super(2);
            this.onBack = onBack;
        }

        public final void compose(Composer composer, int changed) {
            if ((changed & 0xb) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-242091372, changed, -1,
                            "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen.SetUpScaffold.<anonymous> (ManageDownloadScreen.kt:89)");
                }
                // getA() fills the title slot, and NavigationIconContent is wrapped under key
                // 1765603086, the same key its trace uses. Mask 122 leaves the other parameters at
                // their defaults.
                AppBarKt.TopAppBar(com.microsoft.clarity.rl.a.INSTANCE.getA(), null,
                        (Function2) ComposableLambdaKt.composableLambda(composer, 1765603086, true, new NavigationIconContent(onBack)),
                        null, null, null, null, composer, 390, 122);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }

        @Override
        public Object invoke(Object first, Object second) {
            compose((Composer) first, ((Number) second).intValue());
            return Unit.INSTANCE;
        }
    }

    static final class ConfirmDeleteRequest extends Lambda implements Function0 {
        final MutableState deleteRequested;
        final MutableState deleteDialogShown;

        ConfirmDeleteRequest(MutableState deleteRequested, MutableState deleteDialogShown) {
            super(0);
            this.deleteRequested = deleteRequested;
            this.deleteDialogShown = deleteDialogShown;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        /**
         * Both are plain state writes. The dialog leaves composition and the deletion runs on the
         * following ScaffoldContent pass, provided uiState.c() is true then.
         */
        public final void perform() {
            ManageDownloadScreen.setDeleteRequested(deleteRequested, true);
            ManageDownloadScreen.setDeleteDialogShown(deleteDialogShown, false);
        }
    }

    static final class DismissDeleteDialog extends Lambda implements Function0 {
        final MutableState deleteDialogShown;

        DismissDeleteDialog(MutableState deleteDialogShown) {
            super(0);
            this.deleteDialogShown = deleteDialogShown;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        /**
         * Hides the dialog without touching deleteRequested, so nothing is deleted.
         */
        public final void perform() {
            ManageDownloadScreen.setDeleteDialogShown(deleteDialogShown, false);
        }
    }

    static final class ConfirmWifiChange extends Lambda implements Function0 {
        final MutableState downloadWorkRequested;
        final MutableState wifiAlertShown;

        ConfirmWifiChange(MutableState downloadWorkRequested, MutableState wifiAlertShown) {
            super(0);
            this.downloadWorkRequested = downloadWorkRequested;
            this.wifiAlertShown = wifiAlertShown;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        /**
         * Raises the work request and hides the alert. ScaffoldContent queues the work on its next
         * pass, and only while uiState.c() is true.
         */
        public final void perform() {
            ManageDownloadScreen.setDownloadWorkRequested(downloadWorkRequested, true);
            ManageDownloadScreen.setWifiAlertShown(wifiAlertShown, false);
        }
    }

    static final class DismissWifiAlert extends Lambda implements Function0 {
        final MutableState wifiAlertShown;

        DismissWifiAlert(MutableState wifiAlertShown) {
            super(0);
            this.wifiAlertShown = wifiAlertShown;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        /**
         * Hides the alert and leaves downloadWorkRequested as it was, so no work is queued.
         */
        public final void perform() {
            ManageDownloadScreen.setWifiAlertShown(wifiAlertShown, false);
        }
    }

    static final class DeleteDialogSetter extends Lambda implements Function1 {
        final MutableState deleteDialogShown;

        DeleteDialogSetter(MutableState deleteDialogShown) {
            super(1);
            this.deleteDialogShown = deleteDialogShown;
        }

        /**
         * Writes whatever the caller passes. The row handlers in ShowContentDownload pass only
         * true, and the dialogs clear the flag through their own classes.
         */
        public final void onChange(boolean shown) {
            ManageDownloadScreen.setDeleteDialogShown(deleteDialogShown, shown);
        }

        @Override
        public Object invoke(Object value) {
            onChange((Boolean) value);
            return Unit.INSTANCE;
        }
    }

    static final class WifiAlertSetter extends Lambda implements Function1 {
        final MutableState wifiAlertShown;

        WifiAlertSetter(MutableState wifiAlertShown) {
            super(1);
            this.wifiAlertShown = wifiAlertShown;
        }

        public final void onChange(boolean shown) {
            ManageDownloadScreen.setWifiAlertShown(wifiAlertShown, shown);
        }

        @Override
        public Object invoke(Object value) {
            onChange((Boolean) value);
            return Unit.INSTANCE;
        }
    }

    static final class QualitySetter extends Lambda implements Function1 {
        final com.microsoft.clarity.rl.e viewModel;

        QualitySetter(com.microsoft.clarity.rl.e viewModel) {
            super(1);
            this.viewModel = viewModel;
        }

        /**
         * Hands the id to the view model's j7. Because invoke unboxes through Number, any numeric
         * key type is accepted.
         */
        public final void onSelect(int quality) {
            viewModel.j7(quality);
        }

        @Override
        public Object invoke(Object value) {
            onSelect(((Number) value).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Body of the scaffold. It renders open dialogs, carries out pending delete and work requests,
     * and then lays out the settings column with the padding the scaffold provides. It holds the
     * same state objects ShowScaffold created, so every flag written by the nested lambdas is read
     * here.
     */
    static final class ScaffoldContent extends Lambda implements Function3 {
        /**
         * The value collected in ShowScaffold at the time this object was last handed to
         * composableLambda.
         */
        final com.microsoft.clarity.rl.c uiState;
        final ManageDownloadScreen screen;
        final MutableState deleteDialogShown;
        final MutableState wifiAlertShown;
        final com.microsoft.clarity.rl.e viewModel;
        final MutableState deleteRequested;
        final MutableState downloadWorkRequested;

        ScaffoldContent(com.microsoft.clarity.rl.c uiState, ManageDownloadScreen screen, MutableState deleteDialogShown,
                MutableState wifiAlertShown, com.microsoft.clarity.rl.e viewModel, MutableState deleteRequested,
                MutableState downloadWorkRequested) {
            super(3);
            this.uiState = uiState;
            this.screen = screen;
            this.deleteDialogShown = deleteDialogShown;
            this.wifiAlertShown = wifiAlertShown;
            this.viewModel = viewModel;
            this.deleteRequested = deleteRequested;
            this.downloadWorkRequested = downloadWorkRequested;
        }

        public final void compose(PaddingValues padding, Composer composer, int changed) {
            // Only padding is compared, in bits 1-3. The captured fields are not checked here and
            // reach this body through the composableLambda refresh in ShowScaffold.
            if ((changed & 0xe) == 0) {
                changed |= composer.changed(padding) ? 4 : 2;
            }
            if ((changed & 0x5b) == 18 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1275049843, changed, -1,
                            "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen.SetUpScaffold.<anonymous> (ManageDownloadScreen.kt:101)");
                }
                composer.startReplaceableGroup(703156189);
                // Dialogs and requests are handled only while uiState.c() is true. While it is
                // false, a raised request flag stays raised and is acted on once c() turns true
                // again.
                if (uiState.c()) {
                    composer.startReplaceableGroup(703156241);
                    // Each dialog block has its own replaceable group whether or not the dialog
                    // shows, so the slots after it stay aligned.
                    if (ManageDownloadScreen.isDeleteDialogShown(deleteDialogShown)) {
                        ManageDownloadScreen target = screen;
                        composer.startReplaceableGroup(703156357);
                        // Both wrappers are keyed on the dialog flag object only, even though
                        // ConfirmDeleteRequest also captures deleteRequested.
                        boolean confirmChanged = composer.changed(deleteDialogShown);
                        MutableState requested = deleteRequested;
                        MutableState dialogShown = deleteDialogShown;
                        Object confirmSlot = composer.rememberedValue();
                        if (confirmChanged || confirmSlot == Composer.Companion.getEmpty()) {
                            confirmSlot = new ConfirmDeleteRequest(requested, dialogShown);
                            composer.updateRememberedValue(confirmSlot);
                        }
                        Function0 onConfirm = (Function0) confirmSlot;
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(703156544);
                        boolean dismissChanged = composer.changed(deleteDialogShown);
                        MutableState dismissState = deleteDialogShown;
                        Object dismissSlot = composer.rememberedValue();
                        if (dismissChanged || dismissSlot == Composer.Companion.getEmpty()) {
                            dismissSlot = new DismissDeleteDialog(dismissState);
                            composer.updateRememberedValue(dismissSlot);
                        }
                        Function0 onDismiss = (Function0) dismissSlot;
                        composer.endReplaceableGroup();
                        // changed 0 lets ShowDeleteAlert compare both wrappers itself. Since they
                        // are remembered, they read as the same instances on later passes.
                        ManageDownloadScreen.callShowDeleteAlert(target, onConfirm, onDismiss, composer, 0);
                    }
                    composer.endReplaceableGroup();
                    composer.startReplaceableGroup(703156694);
                    if (ManageDownloadScreen.isWifiAlertShown(wifiAlertShown)) {
                        ManageDownloadScreen target = screen;
                        composer.startReplaceableGroup(703156797);
                        boolean confirmChanged = composer.changed(wifiAlertShown);
                        MutableState workRequested = downloadWorkRequested;
                        MutableState alertShown = wifiAlertShown;
                        Object confirmSlot = composer.rememberedValue();
                        if (confirmChanged || confirmSlot == Composer.Companion.getEmpty()) {
                            confirmSlot = new ConfirmWifiChange(workRequested, alertShown);
                            composer.updateRememberedValue(confirmSlot);
                        }
                        Function0 onConfirm = (Function0) confirmSlot;
                        composer.endReplaceableGroup();
                        composer.startReplaceableGroup(703156979);
                        boolean dismissChanged = composer.changed(wifiAlertShown);
                        MutableState dismissState = wifiAlertShown;
                        Object dismissSlot = composer.rememberedValue();
                        if (dismissChanged || dismissSlot == Composer.Companion.getEmpty()) {
                            dismissSlot = new DismissWifiAlert(dismissState);
                            composer.updateRememberedValue(dismissSlot);
                        }
                        Function0 onDismiss = (Function0) dismissSlot;
                        composer.endReplaceableGroup();
                        ManageDownloadScreen.callShowWifiAlert(target, onConfirm, onDismiss, composer, 0);
                    }
                    composer.endReplaceableGroup();
                    composer.startReplaceableGroup(703157120);
                    // delete all downloaded content and stop running downloads
                    if (ManageDownloadScreen.isDeleteRequested(deleteRequested)) {
                        // Recursive delete of the folder under the files directory. Its Boolean
                        // result is ignored, so a delete that fails partway still continues to h7,
                        // the vb0 call and the broadcast.
                        FilesKt.deleteRecursively(new File(
                                composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()).getFilesDir(),
                                "/DownloadedContent"));
                        // The steps run in this order: the folder is removed, then h7, then
                        // vb0.a.a(...).b(), then the cancel broadcast, and finally the flag reset.
                        viewModel.h7();
                        com.microsoft.clarity.vb0.a.a(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()))
                                .b();
                        ManageDownloadScreen.cancelAllDownloads(screen);
                        // Clearing the flag after the steps makes the block run once per request.
                        // A later pass finds it false and does nothing.
                        ManageDownloadScreen.setDeleteRequested(deleteRequested, false);
                    }
                    composer.endReplaceableGroup();
                    if (ManageDownloadScreen.isDownloadWorkRequested(downloadWorkRequested)) {
                        // k7 runs before the work request is built and queued.
                        viewModel.k7();
                        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(DownloadWorkManager.class).build();
                        // enqueueUniqueWork with KEEP: if unfinished work named "downloadTopics"
                        // exists, this request is dropped and the existing work continues.
                        WorkManager.getInstance(composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()))
                                .enqueueUniqueWork("downloadTopics", ExistingWorkPolicy.KEEP, workRequest);
                        // Cleared after enqueueing, so repeated passes do not queue more requests
                        // until the next confirm sets it again.
                        ManageDownloadScreen.setDownloadWorkRequested(downloadWorkRequested, false);
                    }
                }
                composer.endReplaceableGroup();
                // fillMaxSize comes first and the scaffold's padding second, so the column fills
                // the area left inside the scaffold's bars.
                Modifier contentModifier = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1f), padding);
                ManageDownloadScreen target = screen;
                com.microsoft.clarity.rl.c state = uiState;
                MutableState dialogShown = deleteDialogShown;
                MutableState alertShown = wifiAlertShown;
                com.microsoft.clarity.rl.e model = viewModel;
                // The column content captures these locals rather than reading the ScaffoldContent
                // fields.
                final ManageDownloadScreen columnTarget = target;
                ColumnKt.Column(contentModifier, null, null, (Function3) (columnScope, columnComposerArg, columnChanged) -> {
                Composer columnComposer = (Composer) columnComposerArg;
                columnComposer.startReplaceableGroup(-1134086192);
                // The setters are remembered by the state objects they write. ShowContentDownload
                // therefore gets the same instances on later passes, and its 0x70 and 0x380 fields
                // read as unchanged.
                boolean dialogStateChanged = columnComposer.changed(dialogShown);
                Object dialogSetterSlot = columnComposer.rememberedValue();
                if (dialogStateChanged || dialogSetterSlot == Composer.Companion.getEmpty()) {
                    dialogSetterSlot = new DeleteDialogSetter(dialogShown);
                    columnComposer.updateRememberedValue(dialogSetterSlot);
                }
                Function1 onDeleteDialogChange = (Function1) dialogSetterSlot;
                columnComposer.endReplaceableGroup();
                columnComposer.startReplaceableGroup(-1134086133);
                boolean alertStateChanged = columnComposer.changed(alertShown);
                Object alertSetterSlot = columnComposer.rememberedValue();
                if (alertStateChanged || alertSetterSlot == Composer.Companion.getEmpty()) {
                    alertSetterSlot = new WifiAlertSetter(alertShown);
                    columnComposer.updateRememberedValue(alertSetterSlot);
                }
                Function1 onWifiAlertChange = (Function1) alertSetterSlot;
                columnComposer.endReplaceableGroup();
                // QualitySetter is built on every run of this content and is not remembered.
                // ShowContentDownload's fourth field therefore reports a new instance and its body
                // runs whenever this content runs.
                ManageDownloadScreen.callShowContentDownload(columnTarget, state, onDeleteDialogChange, onWifiAlertChange,
                        new QualitySetter(model), columnComposer, 0);
                return Unit.INSTANCE;
                }, composer, 0, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }

        @Override
        public Object invoke(Object first, Object second, Object third) {
            compose((PaddingValues) first, (Composer) second, ((Number) third).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * rememberSaveable calls this factory only when it has neither a stored value nor a restored
     * one. With structural equality, writing the same Boolean again does not invalidate readers.
     */
    static final class DeleteDialogStateFactory extends Lambda implements Function0 {
        public static final DeleteDialogStateFactory INSTANCE = new DeleteDialogStateFactory();

        @Override
        public final MutableState invoke() {
            return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        }

        DeleteDialogStateFactory() {
            super(0);
        }
    }

    /**
     * Same factory as DeleteDialogStateFactory, kept separate so each rememberSaveable call has
     * its own.
     */
    static final class WifiAlertStateFactory extends Lambda implements Function0 {
        public static final WifiAlertStateFactory INSTANCE = new WifiAlertStateFactory();

        @Override
        public final MutableState invoke() {
            return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        }

        WifiAlertStateFactory() {
            super(0);
        }
    }

    /**
     * ShowWifiAlert caches this separately from CancelWifiAlertDialog, although both call
     * onDismiss.
     */
    static final class DismissWifiAlertDialog extends Lambda implements Function0 {
        final Function0 onDismiss;

        DismissWifiAlertDialog(Function0 onDismiss) {
            super(0);
            this.onDismiss = onDismiss;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            onDismiss.invoke();
        }
    }

    /**
     * The only wrapper in ShowWifiAlert that reaches onConfirm, which from ScaffoldContent is a
     * ConfirmWifiChange.
     */
    static final class ConfirmWifiAlertDialog extends Lambda implements Function0 {
        final Function0 onConfirm;

        ConfirmWifiAlertDialog(Function0 onConfirm) {
            super(0);
            this.onConfirm = onConfirm;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            onConfirm.invoke();
        }
    }

    static final class CancelWifiAlertDialog extends Lambda implements Function0 {
        final Function0 onDismiss;

        CancelWifiAlertDialog(Function0 onDismiss) {
            super(0);
            this.onDismiss = onDismiss;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            onDismiss.invoke();
        }
    }

    /**
     * Gives BackHandler a remembered wrapper that calls onFinish.
     */
    static final class BackPressAction extends Lambda implements Function0 {
        final Function0 onFinish;

        BackPressAction(Function0 onFinish) {
            super(0);
            this.onFinish = onFinish;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            onFinish.invoke();
        }
    }

    /**
     * Ends the activity. The same instance serves the system back press and, through ShowScaffold,
     * the top bar button.
     */
    static final class FinishAction extends Lambda implements Function0 {
        final ManageDownloadScreen screen;

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            screen.finish();
        }

        FinishAction(ManageDownloadScreen screen) {
            super(0);
            this.screen = screen;
        }
    }

    static final class ScreenContent extends Lambda implements Function2 {
        final ManageDownloadScreen screen;

        public final void compose(Composer composer, int changed) {
            if ((changed & 0xb) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2129452349, changed, -1,
                            "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen.onCreate.<anonymous>.<anonymous> (ManageDownloadScreen.kt:65)");
                }
                composer.startReplaceableGroup(1467305749);
                // Keyed on the activity object, so the wrapper always finishes the instance that
                // composed it.
                boolean screenChanged = composer.changed(screen);
                ManageDownloadScreen target = screen;
                Object finishSlot = composer.rememberedValue();
                if (screenChanged || finishSlot == Composer.Companion.getEmpty()) {
                    finishSlot = new FinishAction(target);
                    composer.updateRememberedValue(finishSlot);
                }
                Function0 onFinish = (Function0) finishSlot;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(1467305832);
                // BackPressAction is keyed on the FinishAction instance, so it is rebuilt only
                // when that wrapper is.
                boolean finishChanged = composer.changedInstance(onFinish);
                Object backSlot = composer.rememberedValue();
                if (finishChanged || backSlot == Composer.Companion.getEmpty()) {
                    backSlot = new BackPressAction(onFinish);
                    composer.updateRememberedValue(backSlot);
                }
                Function0 onBackPress = (Function0) backSlot;
                composer.endReplaceableGroup();
                // The enabled argument is the constant true, so while this content is composed
                // every system back press goes to onBackPress.
                BackHandlerKt.BackHandler(true, onBackPress, composer, 6, 0);
                // changed 0 lets ShowScaffold compare onFinish itself. defaults 2 leaves the view
                // model to be resolved inside ShowScaffold, which is why null is passed.
                ManageDownloadScreen.callShowScaffold(screen, onFinish, null, composer, 0, 2);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }

        @Override
        public Object invoke(Object first, Object second) {
            compose((Composer) first, ((Number) second).intValue());
            return Unit.INSTANCE;
        }

        ScreenContent(ManageDownloadScreen screen) {
            super(2);
            this.screen = screen;
        }
    }
}
