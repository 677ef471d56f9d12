package com.mobile.compose.ui.account.managedownload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.compose.foundation.layout.e0;
import androidx.compose.foundation.layout.q;
import androidx.compose.foundation.layout.z;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.microsoft.clarity.b1.a8;
import com.microsoft.clarity.b1.f9;
import com.microsoft.clarity.b1.g6;
import com.microsoft.clarity.b1.p1;
import com.microsoft.clarity.b1.r3;
import com.microsoft.clarity.b1.u5;
import com.microsoft.clarity.cf0.p;
import com.microsoft.clarity.df0.t;
import com.microsoft.clarity.df0.u;
import com.microsoft.clarity.h1.d3;
import com.microsoft.clarity.h1.h0;
import com.microsoft.clarity.h1.j5;
import com.microsoft.clarity.h1.l;
import com.microsoft.clarity.h1.n5;
import com.microsoft.clarity.h1.v;
import com.microsoft.clarity.h1.w4;
import com.microsoft.clarity.h1.y3;
import com.microsoft.clarity.h1.z1;
import com.microsoft.clarity.i0.g0;
import com.microsoft.clarity.i0.v0;
import com.microsoft.clarity.i0.y0;
import com.microsoft.clarity.i0.z0;
import com.microsoft.clarity.lb0.l0;
import com.microsoft.clarity.nb0.n;
import com.microsoft.clarity.oe0.f0;
import com.microsoft.clarity.oe0.o;
import com.microsoft.clarity.pe0.m0;
import com.microsoft.clarity.s3.h;
import com.microsoft.clarity.s3.w;
import com.microsoft.clarity.t2.b0;
import com.microsoft.clarity.v1.k;
import com.microsoft.clarity.v1.m;
import com.microsoft.clarity.v2.g;
import com.microsoft.clarity.w4.o1;
import com.mobile.newArch.module.service.download.DownloadWorkManager;

import java.io.File;
import java.util.Map;
import java.util.Set;

public final class ManageDownloadScreen extends Hilt_ManageDownloadScreen {
    public static final void setDownloadWorkRequested(z1 state, boolean value) {
        writeDownloadWorkRequested(state, value);
    }

    public static final void callShowWifiAlert(ManageDownloadScreen screen, com.microsoft.clarity.cf0.a onConfirm,
            com.microsoft.clarity.cf0.a onDismiss, l composer, int changed) {
        screen.ShowWifiAlert(onConfirm, onDismiss, composer, changed);
    }

    public static final void cancelAllDownloads(ManageDownloadScreen screen) {
        screen.sendCancelAllBroadcast();
    }

    /**
     * Receivers must filter on this exact action string. The intent names no package or component,
     * so delivery depends on the action alone.
     */
    private final void sendCancelAllBroadcast() {
        sendBroadcast(new Intent("com.mobile.newArch.utils.CANCEL_ALL_DOWNLOADS"));
    }

    /**
     * This is the body of the screen. The Wi-Fi row and the delete row appear only while state.c()
     * is true, but the quality column is always shown. The three callbacks only raise flags or
     * forward an id; no file or work action starts here.
     */
    private final void ShowContentDownload(com.microsoft.clarity.rl.c state,
            com.microsoft.clarity.cf0.l onDeleteDialogChange, com.microsoft.clarity.cf0.l onWifiAlertChange,
            com.microsoft.clarity.cf0.l onQualitySelected, l parentComposer, int changed) {
        int dirty = changed;
        l composer = parentComposer.h(1297784933);
        // changed packs three bits per parameter, starting at bit 1, with masks 0xe, 0x70, 0x380
        // and 0x1c00. Bit 0 is set by the restart lambda. When the caller leaves a field at 0, it
        // is filled here with 4 or 2 from the check on that argument. 4 is the code that later
        // forces the cached callbacks to be rebuilt.
        if ((changed & 0xe) == 0) {
            dirty = (composer.U(state) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.F(onDeleteDialogChange) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer.F(onWifiAlertChange) ? 256 : 128;
        }
        // This is the same fill for the fourth parameter, onQualitySelected: mask 0x1c00, codes
        // 2048 or 1024.
        int dirtyAll = (changed & 0x1c00) == 0 ? dirty | (composer.F(onQualitySelected) ? 2048 : 1024) : dirty;
        // 0x16db keeps bit 0 plus the two upper bits of each parameter field. 1170 = 2 + 16 + 128
        // + 1024, so the test passes only when every field holds 2 and bit 0 is clear. Only then,
        // and only when composer.i() is also true, is the body not run. Any field at 4 forces a
        // full pass.
        if ((dirtyAll & 0x16db) == 1170 && composer.i()) {
            composer.L();
        } else {
            if (v.L()) {
                v.U(1297784933, dirtyAll, -1,
                        "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen.ContentDownloadScreen (ManageDownloadScreen.kt:177)");
            }
            // Each C(key) in this method is closed by a T() at the same nesting level. This group
            // opens before the state.c() branch and closes after it, so both paths close it. Any
            // new branch must keep that balance on every path.
            composer.C(-2066818321);
            if (state.c()) {
                m.a modifier = m.a_5;
                composer.C(-2066818222);
                // wifiAlertBits == 256 means the onWifiAlertChange field (bits 7–9) holds the 4
                // code, since 256 = 4 << 6. The row click and the switch callback both test this
                // field, so they are rebuilt together. Otherwise each keeps the instance from the
                // pass that first filled its slot. l.a_5.a() marks a slot that was never filled.
                int wifiAlertBits = dirtyAll & 0x380;
                int wifiRowChanged = wifiAlertBits == 256 ? 1 : 0;
                Object wifiRowSlot = composer.D();
                if (wifiRowChanged != 0 || wifiRowSlot == l.a_5.a()) {
                    wifiRowSlot = new ShowWifiAlertOnClick(onWifiAlertChange);
                    composer.u(wifiRowSlot);
                }
                com.microsoft.clarity.cf0.a onWifiRowClick = (com.microsoft.clarity.cf0.a) wifiRowSlot;
                composer.T();
                m clickableWifiRow = androidx.compose.foundation.e.j(modifier, false, null, null, null, onWifiRowClick,
                        15, null);
                float wifiRowVertical = h.f(12);
                float horizontalPadding = 16;
                m wifiRowModifier = z.o(clickableWifiRow, h.f(horizontalPadding), wifiRowVertical);
                com.microsoft.clarity.v1.e.a alignment = com.microsoft.clarity.v1.e.a_5;
                com.microsoft.clarity.v1.e.c centerVertically = alignment.i();
                b0 rowPolicy = v0.b(com.microsoft.clarity.i0.d.a.f(), centerVertically, composer, 48);
                // Every row, box and column here is emitted with the same sequence. The sequence
                // is: key from h1.h.b, composer.s(), k.e on the modifier, J(), then M(constructor)
                // when f() is true or t() otherwise, then the n5.b writes. Each J() is closed by a
                // matching w() after its children. Long.hashCode folds the 64-bit value into an
                // int as (int)(x ^ (x >>> 32)); for example, 0x1_0000_0002 gives 3.
                int rowKey = Long.hashCode(com.microsoft.clarity.h1.h.b(composer, 0));
                h0 rowLocalMap = composer.s();
                m rowMaterialized = k.e(composer, wifiRowModifier);
                g.a nodeFactory = g.a0;
                com.microsoft.clarity.cf0.a rowConstructor = nodeFactory.a();
                if (composer.j() == null) {
                    com.microsoft.clarity.h1.h.d();
                }
                composer.J();
                if (composer.f()) {
                    composer.M(rowConstructor);
                } else {
                    composer.t();
                }
                l rowUpdater = n5.a(composer);
                n5.b(rowUpdater, rowPolicy, nodeFactory.c());
                n5.b(rowUpdater, rowLocalMap, nodeFactory.e());
                p rowSetKey = nodeFactory.b();
                // The key is written only when f() is true or the stored value differs from
                // rowKey. A repeated key therefore causes no write.
                if (rowUpdater.f() || !t.b(rowUpdater.D(), rowKey)) {
                    rowUpdater.u(rowKey);
                    rowUpdater.G(rowKey, rowSetKey);
                }
                n5.b(rowUpdater, rowMaterialized, nodeFactory.d());
                z0 rowScope = z0.a_5;
                // In the trailing int of f9.j, bit i is clear exactly for the arguments this call
                // passes. 131068 = 0x1FFFC passes only text and modifier. 131056 = 0x1FFF0 also
                // passes color and size. 65534 = 0xFFFE passes text and the style in slot 16.
                f9.j(com.microsoft.clarity.b3.f.a(n.R1, composer, 0), y0.c(rowScope, modifier, 1.0F, false, 2, null), 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068);
                boolean wifiOnly = state.b();
                composer.C(-2067903246);
                int toggleChanged = wifiAlertBits == 256 ? 1 : 0;
                Object toggleSlot = composer.D();
                if (toggleChanged != 0 || toggleSlot == l.a_5.a()) {
                    toggleSlot = new ShowWifiAlertOnToggle(onWifiAlertChange);
                    composer.u(toggleSlot);
                }
                com.microsoft.clarity.cf0.l onToggle = (com.microsoft.clarity.cf0.l) toggleSlot;
                composer.T();
                // wifiOnly sets the switch position, and onToggle never writes it. The switch
                // therefore stays where it is until state.b() changes.
                a8.i(wifiOnly, onToggle, null, false, null, null, composer, 0, 60);
                composer.w();
                p1.b(null, 0L, 0.0F, 0.0F, composer, 0, 15);
                composer.C(-2066817497);
                // This is the same test for onDeleteDialogChange, where 32 = 4 << 3 in bits 4–6.
                int deleteRowChanged = (dirtyAll & 0x70) == 32 ? 1 : 0;
                Object deleteRowSlot = composer.D();
                if (deleteRowChanged != 0 || deleteRowSlot == l.a_5.a()) {
                    deleteRowSlot = new ShowDeleteDialogOnClick(onDeleteDialogChange);
                    composer.u(deleteRowSlot);
                }
                com.microsoft.clarity.cf0.a onDeleteRowClick = (com.microsoft.clarity.cf0.a) deleteRowSlot;
                composer.T();
                m clickableDeleteRow = androidx.compose.foundation.e.j(modifier, false, null, null, null,
                        onDeleteRowClick, 15, null);
                float deleteRowVertical = h.f(24);
                m deleteRowModifier = z.o(clickableDeleteRow, h.f(horizontalPadding), deleteRowVertical);
                b0 boxPolicy = androidx.compose.foundation.layout.h.i(alignment.o(), false);
                int boxKey = Long.hashCode(com.microsoft.clarity.h1.h.b(composer, 0));
                h0 boxLocalMap = composer.s();
                m boxMaterialized = k.e(composer, deleteRowModifier);
                com.microsoft.clarity.cf0.a boxConstructor = nodeFactory.a();
                if (composer.j() == null) {
                    com.microsoft.clarity.h1.h.d();
                }
                composer.J();
                if (composer.f()) {
                    composer.M(boxConstructor);
                } else {
                    composer.t();
                }
                l boxUpdater = n5.a(composer);
                n5.b(boxUpdater, boxPolicy, nodeFactory.c());
                n5.b(boxUpdater, boxLocalMap, nodeFactory.e());
                p boxSetKey = nodeFactory.b();
                if (boxUpdater.f() || !t.b(boxUpdater.D(), boxKey)) {
                    boxUpdater.u(boxKey);
                    boxUpdater.G(boxKey, boxSetKey);
                }
                n5.b(boxUpdater, boxMaterialized, nodeFactory.d());
                androidx.compose.foundation.layout.m boxScope = androidx.compose.foundation.layout.m.a;
                f9.j(com.microsoft.clarity.b3.f.a(n.w1, composer, 0), e0.g(modifier, 0.0F, 1, null), 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068);
                composer.w();
                p1.b(null, 0L, 0.0F, 0.0F, composer, 0, 15);
            }
            composer.T();
            m.a modifier = m.a_5;
            m fillWidth = e0.g(modifier, 0.0F, 1, null);
            float sectionSpacing = 24;
            float sectionPadding = h.f(sectionSpacing);
            m qualityColumnModifier = q.b(z.o(fillWidth, h.f(16), sectionPadding), g0.Max);
            com.microsoft.clarity.i0.d arrangement = com.microsoft.clarity.i0.d.a;
            com.microsoft.clarity.i0.d.m top = arrangement.g();
            com.microsoft.clarity.v1.e.a alignment = com.microsoft.clarity.v1.e.a_5;
            b0 columnPolicy = com.microsoft.clarity.i0.l.a(top, alignment.k(), composer, 0);
            int columnKey = Long.hashCode(com.microsoft.clarity.h1.h.b(composer, 0));
            h0 columnLocalMap = composer.s();
            m columnMaterialized = k.e(composer, qualityColumnModifier);
            g.a nodeFactory = g.a0;
            com.microsoft.clarity.cf0.a columnConstructor = nodeFactory.a();
            if (composer.j() == null) {
                com.microsoft.clarity.h1.h.d();
            }
            composer.J();
            if (composer.f()) {
                composer.M(columnConstructor);
            } else {
                composer.t();
            }
            l columnUpdater = n5.a(composer);
            n5.b(columnUpdater, columnPolicy, nodeFactory.c());
            n5.b(columnUpdater, columnLocalMap, nodeFactory.e());
            p columnSetKey = nodeFactory.b();
            if (columnUpdater.f() || !t.b(columnUpdater.D(), columnKey)) {
                columnUpdater.u(columnKey);
                columnUpdater.G(columnKey, columnSetKey);
            }
            n5.b(columnUpdater, columnMaterialized, nodeFactory.d());
            com.microsoft.clarity.i0.p columnScope = com.microsoft.clarity.i0.p.a_5;
            f9.j(com.microsoft.clarity.b3.f.a(n.d9, composer, 0), e0.g(modifier, 0.0F, 1, null), 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068);
            // quality id -> label
            o[] qualityPairs = new o[4];
            DownloadWorkManager.Settings.Quality noDefault = DownloadWorkManager.Settings.Quality.NO_DEFAULT;
            qualityPairs[0] = com.microsoft.clarity.oe0.v.a(noDefault.getId(),
                    com.microsoft.clarity.b3.f.a(n.s, composer, 0));
            qualityPairs[1] = com.microsoft.clarity.oe0.v.a(DownloadWorkManager.Settings.Quality.P1080.getId(),
                    com.microsoft.clarity.b3.f.a(n.a, composer, 0));
            qualityPairs[2] = com.microsoft.clarity.oe0.v.a(DownloadWorkManager.Settings.Quality.P480.getId(),
                    com.microsoft.clarity.b3.f.a(n.c, composer, 0));
            qualityPairs[3] = com.microsoft.clarity.oe0.v.a(DownloadWorkManager.Settings.Quality.P360.getId(),
                    com.microsoft.clarity.b3.f.a(n.b, composer, 0));
            // This maps four fixed Quality ids to their labels. The ids must be distinct, because
            // a Map keeps one entry per key and a repeated id would leave fewer options than
            // pairs.
            Map qualityLabels = m0.k(qualityPairs);
            composer.C(-2067901721);
            // The current-quality line appears only for a stored id other than NO_DEFAULT. Its
            // label comes from the same map the options use.
            if (state.a() != noDefault.getId()) {
                String currentQuality = com.microsoft.clarity.b3.f.a(n.k1, composer, 0) + " "
                        + qualityLabels.get(state.a());
                long currentQualityColor = com.microsoft.clarity.b3.a.a(com.microsoft.clarity.nb0.d.S, composer, 0);
                long currentQualitySize = w.f(12);
                f9.j(currentQuality, e0.g(modifier, 0.0F, 1, null), currentQualityColor, currentQualitySize, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056);
            }
            composer.T();
            m optionsModifier = z.p(modifier, 0.0F, h.f(sectionSpacing), 1, null);
            b0 optionsPolicy = com.microsoft.clarity.i0.l.a(arrangement.g(), alignment.k(), composer, 0);
            int optionsKey = Long.hashCode(com.microsoft.clarity.h1.h.b(composer, 0));
            h0 optionsLocalMap = composer.s();
            m optionsMaterialized = k.e(composer, optionsModifier);
            com.microsoft.clarity.cf0.a optionsConstructor = nodeFactory.a();
            if (composer.j() == null) {
                com.microsoft.clarity.h1.h.d();
            }
            composer.J();
            if (composer.f()) {
                composer.M(optionsConstructor);
            } else {
                composer.t();
            }
            l optionsUpdater = n5.a(composer);
            n5.b(optionsUpdater, optionsPolicy, nodeFactory.c());
            n5.b(optionsUpdater, optionsLocalMap, nodeFactory.e());
            p optionsSetKey = nodeFactory.b();
            if (optionsUpdater.f() || !t.b(optionsUpdater.D(), optionsKey)) {
                optionsUpdater.u(optionsKey);
                optionsUpdater.G(optionsKey, optionsSetKey);
            }
            n5.b(optionsUpdater, optionsMaterialized, nodeFactory.d());
            composer.C(-2067901114);
            // Option callbacks are allocated fresh on every pass and capture the map entry. The
            // row and its radio button both report that entry's key to onQualitySelected.
            for (Map.Entry entry : (Set<Map.Entry>) qualityLabels.entrySet()) {
                // An option is marked selected when its key equals state.a(). If state.a() matches
                // none of the four ids, no option is marked.
                m optionModifier = androidx.compose.foundation.selection.a.c(e0.g(m.a_5, 0.0F, 1, null),
                        ((Number) entry.getKey()).intValue() == state.a(), false, null, null,
                        new SelectQualityOnRowClick(onQualitySelected, entry), 14, null);
                com.microsoft.clarity.v1.e.c centerVertically = com.microsoft.clarity.v1.e.a_5.i();
                b0 optionPolicy = v0.b(com.microsoft.clarity.i0.d.a.f(), centerVertically, composer, 48);
                int optionKey = Long.hashCode(com.microsoft.clarity.h1.h.b(composer, 0));
                h0 optionLocalMap = composer.s();
                m optionMaterialized = k.e(composer, optionModifier);
                g.a optionNodeFactory = g.a0;
                com.microsoft.clarity.cf0.a optionConstructor = optionNodeFactory.a();
                if (composer.j() == null) {
                    com.microsoft.clarity.h1.h.d();
                }
                composer.J();
                if (composer.f()) {
                    composer.M(optionConstructor);
                } else {
                    composer.t();
                }
                l optionUpdater = n5.a(composer);
                n5.b(optionUpdater, optionPolicy, optionNodeFactory.c());
                n5.b(optionUpdater, optionLocalMap, optionNodeFactory.e());
                p optionSetKey = optionNodeFactory.b();
                if (optionUpdater.f() || !t.b(optionUpdater.D(), optionKey)) {
                    optionUpdater.u(optionKey);
                    optionUpdater.G(optionKey, optionSetKey);
                }
                n5.b(optionUpdater, optionMaterialized, optionNodeFactory.d());
                z0 rowScope = z0.a_5;
                u5.c(((Number) entry.getKey()).intValue() == state.a(),
                        new SelectQualityOnRadioClick(onQualitySelected, entry), null, false, null, null, composer, 0,
                        60);
                f9.j((String) entry.getValue(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, r3.a.c(composer, r3.b).a(), composer, 0, 0, 65534);
                composer.w();
            }
            composer.T();
            composer.w();
            composer.w();
            if (v.L()) {
                v.T();
            }
        }
        // re-runs this composable when its scope is invalidated
        y3 scope = composer.l();
        // When composer.l() returns a scope, this lambda re-enters through
        // callShowContentDownload. It passes the original changed plus bit 0, not dirtyAll, so
        // fields the caller left at 0 are checked again.
        if (scope != null) {
            final class RestartContentDownload extends u implements p {
                RestartContentDownload() {
                    super(2);
                }

                public final void compose(l restartComposer, int ignored) {
                    ManageDownloadScreen.callShowContentDownload(ManageDownloadScreen.this, state,
                            onDeleteDialogChange, onWifiAlertChange, onQualitySelected, restartComposer,
                            d3.a(changed | 1));
                }

                @Override
                public Object invoke(Object first, Object second) {
                    compose((l) first, ((Number) second).intValue());
                    return f0.a;
                }
            }
            scope.a(new RestartContentDownload());
        }
    }

    /**
     * This is the confirmation raised from the delete row. The dialog it shows depends on the size
     * value computed for filesDir/DownloadedContent on this pass.
     */
    private final void ShowDeleteAlert(com.microsoft.clarity.cf0.a onConfirm, com.microsoft.clarity.cf0.a onDismiss,
            l parentComposer, int changed) {
        int dirty = changed;
        l composer = parentComposer.h(-659676394);
        if ((changed & 0xe) == 0) {
            dirty = (composer.F(onConfirm) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.F(onDismiss) ? 32 : 16;
        }
        // 0x5b covers bit 0, the upper bits of both callback fields and bit 6. 18 = 2 + 16 means
        // both callbacks checked at 2 with bit 0 clear.
        if ((dirty & 0x5b) == 18 && composer.i()) {
            composer.L();
        } else {
            if (v.L()) {
                v.U(-659676394, dirty, -1,
                        "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen.DeleteAlertDialog (ManageDownloadScreen.kt:280)");
            }
            // The size is computed on every pass that reaches this branch. Only a strictly
            // positive result offers the delete confirmation. Zero or a negative value shows the
            // single-button notice instead. ScaffoldContent deletes this same path, so keep the
            // two in step.
            long downloadedSize = l0.A(new File(
                    ((Context) composer.m(AndroidCompositionLocals_androidKt.g())).getFilesDir(),
                    "/DownloadedContent"));
            int changedFlag = 1;
            if (downloadedSize > 0L) {
                composer.C(-1126429879);
                String title = com.microsoft.clarity.b3.f.a(n.x1, composer, 0);
                String message = com.microsoft.clarity.b3.f.a(n.f0, composer, 0);
                String confirmText = com.microsoft.clarity.b3.f.a(n.E9, composer, 0);
                String cancelText = com.microsoft.clarity.b3.f.a(n.O, composer, 0);
                composer.C(-1126429533);
                int dismissBits = dirty & 0x70;
                int dismissChanged = dismissBits == 32 ? 1 : 0;
                Object dismissSlot = composer.D();
                if (dismissChanged != 0 || dismissSlot == l.a_5.a()) {
                    dismissSlot = new DismissDeleteAlert(onDismiss);
                    composer.u(dismissSlot);
                }
                com.microsoft.clarity.cf0.a onDismissRequest = (com.microsoft.clarity.cf0.a) dismissSlot;
                composer.T();
                composer.C(-1126429413);
                int cancelChanged = dismissBits == 32 ? 1 : 0;
                Object cancelSlot = composer.D();
                if (cancelChanged != 0 || cancelSlot == l.a_5.a()) {
                    cancelSlot = new CancelDeleteAlert(onDismiss);
                    composer.u(cancelSlot);
                }
                com.microsoft.clarity.cf0.a onCancel = (com.microsoft.clarity.cf0.a) cancelSlot;
                composer.T();
                composer.C(-1126429476);
                // ConfirmDeleteAlert is rebuilt only when the onConfirm field holds 4 or the slot
                // was never filled. Otherwise the first onConfirm captured stays in use.
                int confirmChanged = (dirty & 0xe) != 4 ? 0 : changedFlag;
                Object confirmSlot = composer.D();
                if (confirmChanged != 0 || confirmSlot == l.a_5.a()) {
                    confirmSlot = new ConfirmDeleteAlert(onConfirm);
                    composer.u(confirmSlot);
                }
                com.microsoft.clarity.cf0.a onConfirmRequest = (com.microsoft.clarity.cf0.a) confirmSlot;
                composer.T();
                com.microsoft.clarity.dl.a.c(title, message, confirmText, cancelText, onDismissRequest, onCancel,
                        onConfirmRequest, composer, 0);
                composer.T();
            } else {
                // This is the nothing-to-delete notice. Both of its callbacks call onDismiss, so
                // onConfirm is never reached from this branch and no delete is requested.
                composer.C(-1126429361);
                String title = com.microsoft.clarity.b3.f.a(n.B4, composer, 0);
                String buttonText = com.microsoft.clarity.b3.f.a(n.R4, composer, 0);
                composer.C(-1126429150);
                int dismissBits = dirty & 0x70;
                int dismissChanged = dismissBits == 32 ? 1 : 0;
                Object dismissSlot = composer.D();
                if (dismissChanged != 0 || dismissSlot == l.a_5.a()) {
                    dismissSlot = new DismissNothingToDelete(onDismiss);
                    composer.u(dismissSlot);
                }
                com.microsoft.clarity.cf0.a onDismissRequest = (com.microsoft.clarity.cf0.a) dismissSlot;
                composer.T();
                composer.C(-1126429093);
                int confirmChanged = dismissBits != 32 ? 0 : changedFlag;
                Object confirmSlot = composer.D();
                if (confirmChanged != 0 || confirmSlot == l.a_5.a()) {
                    confirmSlot = new ConfirmNothingToDelete(onDismiss);
                    composer.u(confirmSlot);
                }
                com.microsoft.clarity.cf0.a onConfirmRequest = (com.microsoft.clarity.cf0.a) confirmSlot;
                composer.T();
                com.microsoft.clarity.dl.a.a(title, buttonText, onDismissRequest, onConfirmRequest, composer, 0);
                composer.T();
            }
            if (v.L()) {
                v.T();
            }
        }
        y3 scope = composer.l();
        if (scope != null) {
            final class RestartDeleteAlert extends u implements p {
                RestartDeleteAlert() {
                    super(2);
                }

                public final void compose(l restartComposer, int ignored) {
                    ManageDownloadScreen.callShowDeleteAlert(ManageDownloadScreen.this, onConfirm, onDismiss,
                            restartComposer, d3.a(changed | 1));
                }

                @Override
                public Object invoke(Object first, Object second) {
                    compose((l) first, ((Number) second).intValue());
                    return f0.a;
                }
            }
            scope.a(new RestartDeleteAlert());
        }
    }

    /**
     * This owns the four boolean flags that drive the two dialogs and the two actions, and hands
     * them, with the view model, to ScaffoldContent.
     */
    private final void ShowScaffold(com.microsoft.clarity.cf0.a onBack, com.microsoft.clarity.rl.e viewModelArg,
            l parentComposer, int changed, int defaults) {
        int dirty = changed;
        l composer = parentComposer.h(-941413425);
        // defaults has one bit per argument: 1 for onBack, 2 for the view model, 4 for the third
        // field. A defaulted argument gets its changed field forced to 6, 0x10 or 0x180 instead of
        // being checked.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.F(onBack) ? 4 : 2) | changed;
        }
        int viewModelDefault = defaults & 2;
        if (viewModelDefault != 0) {
            dirty |= 0x10;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.U(this) ? 256 : 128;
        }
        com.microsoft.clarity.rl.e viewModel;
        // The body is skipped only when the view model is defaulted (defaults & 2) and dirty &
        // 0x2db equals 146 = 2 + 16 + 128. That means bit 0 is clear and all three fields are at
        // 2. In that case viewModelArg is what the restart lambda captures.
        if (viewModelDefault == 2 && (dirty & 0x2db) == 146 && composer.i()) {
            composer.L();
            viewModel = viewModelArg;
        } else {
            composer.H();
            // RestartScaffold sets bit 0 of changed. When that bit is set and composer.O() is
            // false, the view model captured on the earlier pass is handed back instead of being
            // looked up again, so a restart keeps the same instance.
            if ((changed & 1) != 0 && !composer.O()) {
                composer.L();
                if (viewModelDefault != 0) {
                    dirty &= ~0x70;
                }
                viewModel = viewModelArg;
            } else if (viewModelDefault != 0) {
                // When the view model is defaulted, it is resolved from the owner returned by
                // n6.b.a.c, and a missing owner throws IllegalStateException. Owners that are
                // androidx.lifecycle.e supply their own default creation extras; all others get
                // m6.a.b.c.
                com.microsoft.clarity.i6.z owner = com.microsoft.clarity.n6.b.a.c(composer, 6);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                com.microsoft.clarity.m6.a extras = owner instanceof androidx.lifecycle.e
                        ? ((androidx.lifecycle.e) owner).getDefaultViewModelCreationExtras()
                        : com.microsoft.clarity.m6.a.b.c;
                viewModel = (com.microsoft.clarity.rl.e) com.microsoft.clarity.n6.d.b(
                        com.microsoft.clarity.df0.m0.b(com.microsoft.clarity.rl.e.class), owner, null, null, extras,
                        composer, 0, 0);
                // Clearing bits 4–6 drops the view model's field once it has been resolved here.
                dirty &= ~0x70;
            } else {
                viewModel = viewModelArg;
            }
            composer.x();
            if (v.L()) {
                v.U(-941413425, dirty, -1,
                        "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen.SetUpScaffold (ManageDownloadScreen.kt:78)");
            }
            // The two dialog flags come from r1.d.d with factories that start them at false. The
            // two request flags below live in plain composer slots, created once while the slot
            // holds the l.a_5.a() marker.
            z1 deleteDialogShown = (z1) com.microsoft.clarity.r1.d.d(new Object[0],
                    DeleteDialogStateFactory.INSTANCE, composer, 56);
            z1 wifiAlertShown = (z1) com.microsoft.clarity.r1.d.d(new Object[0], WifiAlertStateFactory.INSTANCE,
                    composer, 56);
            composer.C(31884383);
            Object deleteRequestedSlot = composer.D();
            l.a composerCompanion = l.a_5;
            if (deleteRequestedSlot == composerCompanion.a()) {
                deleteRequestedSlot = w4.h(Boolean.FALSE, null, 2, null);
                composer.u(deleteRequestedSlot);
            }
            z1 deleteRequested = (z1) deleteRequestedSlot;
            composer.T();
            composer.C(31884451);
            Object downloadWorkSlot = composer.D();
            if (downloadWorkSlot == composerCompanion.a()) {
                downloadWorkSlot = w4.h(Boolean.FALSE, null, 2, null);
                composer.u(downloadWorkSlot);
            }
            z1 downloadWorkRequested = (z1) downloadWorkSlot;
            composer.T();
            // The view model's i7() stream is read through j6.a.b. Its current value is cast to
            // ol.d, and a() of that yields the rl.c that every child below renders from.
            com.microsoft.clarity.rl.c uiState = (com.microsoft.clarity.rl.c) readDownloadUiState(
                    com.microsoft.clarity.j6.a.b(viewModel.i7(), null, null, null, composer, 8, 7)).a();
            // The keys -242091372 and -1275049843 appear again inside TopBarContent and
            // ScaffoldContent as their v.U keys. Keep each pair equal when editing.
            g6.h(null, null, com.microsoft.clarity.p1.h.b(composer, -242091372, true, new TopBarContent(onBack)), null,
                    null, null, 0, false, null, false, null, 0.0F, 0L, 0L, 0L, 0L, 0L,
                    com.microsoft.clarity.p1.h.b(composer, -1275049843, true,
                    new ScaffoldContent(uiState, this, deleteDialogShown, wifiAlertShown, viewModel, deleteRequested,
                            downloadWorkRequested)), composer, 384, 12582912, 131067);
            if (v.L()) {
                v.T();
            }
        }
        y3 scope = composer.l();
        if (scope != null) {
            // The instance resolved on this pass is captured so the restart can hand it back.
            // defaults is passed unchanged, so the view model still reads as defaulted.
            com.microsoft.clarity.rl.e restartViewModel = viewModel;
            final class RestartScaffold extends u implements p {
                RestartScaffold() {
                    super(2);
                }

                public final void compose(l restartComposer, int ignored) {
                    ManageDownloadScreen.callShowScaffold(ManageDownloadScreen.this, onBack, restartViewModel,
                            restartComposer, d3.a(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    compose((l) first, ((Number) second).intValue());
                    return f0.a;
                }
            }
            scope.a(new RestartScaffold());
        }
    }

    /**
     * getValue is cast to a primitive boolean. Every flag must therefore hold a non-null Boolean,
     * which the false start values and the boolean-typed setters guarantee.
     */
    private static final boolean readDeleteDialogShown(z1 state) {
        return (Boolean) state.getValue();
    }

    private static final void writeDeleteDialogShown(z1 state, boolean value) {
        state.setValue(value);
    }

    private static final com.microsoft.clarity.ol.d readDownloadUiState(j5 state) {
        return (com.microsoft.clarity.ol.d) state.getValue();
    }

    private static final boolean readWifiAlertShown(z1 state) {
        return (Boolean) state.getValue();
    }

    private static final void writeWifiAlertShown(z1 state, boolean value) {
        state.setValue(value);
    }

    private static final boolean readDeleteRequested(z1 state) {
        return (Boolean) state.getValue();
    }

    private static final void writeDeleteRequested(z1 state, boolean value) {
        state.setValue(value);
    }

    private static final boolean readDownloadWorkRequested(z1 state) {
        return (Boolean) state.getValue();
    }

    private static final void writeDownloadWorkRequested(z1 state, boolean value) {
        state.setValue(value);
    }

    /**
     * This is the alert raised from the Wi-Fi row or switch. Dismiss and cancel both route to
     * onDismiss and share one field test (dirty & 0x70 == 32). Confirm is keyed on the onConfirm
     * field holding 4.
     */
    private final void ShowWifiAlert(com.microsoft.clarity.cf0.a onConfirm, com.microsoft.clarity.cf0.a onDismiss,
            l parentComposer, int changed) {
        int dirty = changed;
        l composer = parentComposer.h(-1290637945);
        if ((changed & 0xe) == 0) {
            dirty = (composer.F(onConfirm) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.F(onDismiss) ? 32 : 16;
        }
        if ((dirty & 0x5b) == 18 && composer.i()) {
            composer.L();
        } else {
            if (v.L()) {
                v.U(-1290637945, dirty, -1,
                        "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen.ShowWifiAlert (ManageDownloadScreen.kt:308)");
            }
            int titleRes = n.P;
            int unchanged = 0;
            String title = com.microsoft.clarity.b3.f.a(titleRes, composer, 0);
            String confirmText = com.microsoft.clarity.b3.f.a(n.R4, composer, 0);
            composer.C(-267458999);
            int dismissBits = dirty & 0x70;
            int dismissChanged = dismissBits == 32 ? 1 : 0;
            Object dismissSlot = composer.D();
            if (dismissChanged != 0 || dismissSlot == l.a_5.a()) {
                dismissSlot = new DismissWifiAlertDialog(onDismiss);
                composer.u(dismissSlot);
            }
            com.microsoft.clarity.cf0.a onDismissRequest = (com.microsoft.clarity.cf0.a) dismissSlot;
            composer.T();
            composer.C(-267458946);
            int confirmChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object confirmSlot = composer.D();
            if (confirmChanged != 0 || confirmSlot == l.a_5.a()) {
                confirmSlot = new ConfirmWifiAlertDialog(onConfirm);
                composer.u(confirmSlot);
            }
            com.microsoft.clarity.cf0.a onConfirmRequest = (com.microsoft.clarity.cf0.a) confirmSlot;
            composer.T();
            String cancelText = com.microsoft.clarity.b3.f.a(n.O, composer, 0);
            composer.C(-267458817);
            int cancelChanged = dismissBits == 32 ? 1 : unchanged;
            Object cancelSlot = composer.D();
            if (cancelChanged != 0 || cancelSlot == l.a_5.a()) {
                cancelSlot = new CancelWifiAlertDialog(onDismiss);
                composer.u(cancelSlot);
            }
            com.microsoft.clarity.cf0.a onCancel = (com.microsoft.clarity.cf0.a) cancelSlot;
            composer.T();
            com.microsoft.clarity.dl.a.b(title, confirmText, onDismissRequest, onConfirmRequest, cancelText, onCancel,
                    composer, 0);
            if (v.L()) {
                v.T();
            }
        }
        y3 scope = composer.l();
        if (scope != null) {
            final class RestartWifiAlert extends u implements p {
                RestartWifiAlert() {
                    super(2);
                }

                public final void compose(l restartComposer, int ignored) {
                    ManageDownloadScreen.callShowWifiAlert(ManageDownloadScreen.this, onConfirm, onDismiss,
                            restartComposer, d3.a(changed | 1));
                }

                @Override
                public Object invoke(Object first, Object second) {
                    compose((l) first, ((Number) second).intValue());
                    return f0.a;
                }
            }
            scope.a(new RestartWifiAlert());
        }
    }

    public static final void callShowContentDownload(ManageDownloadScreen screen, com.microsoft.clarity.rl.c state,
            com.microsoft.clarity.cf0.l onDeleteDialogChange, com.microsoft.clarity.cf0.l onWifiAlertChange,
            com.microsoft.clarity.cf0.l onQualitySelected, l composer, int changed) {
        screen.ShowContentDownload(state, onDeleteDialogChange, onWifiAlertChange, onQualitySelected, composer,
                changed);
    }

    public static final void callShowDeleteAlert(ManageDownloadScreen screen, com.microsoft.clarity.cf0.a onConfirm,
            com.microsoft.clarity.cf0.a onDismiss, l composer, int changed) {
        screen.ShowDeleteAlert(onConfirm, onDismiss, composer, changed);
    }

    public static final void callShowScaffold(ManageDownloadScreen screen, com.microsoft.clarity.cf0.a onBack,
            com.microsoft.clarity.rl.e viewModel, l composer, int changed, int defaults) {
        screen.ShowScaffold(onBack, viewModel, composer, changed, defaults);
    }

    /**
     * These are public bridges to the private flag accessors, used by the nested callback classes.
     */
    public static final boolean isDeleteDialogShown(z1 state) {
        return readDeleteDialogShown(state);
    }

    public static final void setDeleteDialogShown(z1 state, boolean value) {
        writeDeleteDialogShown(state, value);
    }

    public static final boolean isWifiAlertShown(z1 state) {
        return readWifiAlertShown(state);
    }

    public static final void setWifiAlertShown(z1 state, boolean value) {
        writeWifiAlertShown(state, value);
    }

    public static final boolean isDeleteRequested(z1 state) {
        return readDeleteRequested(state);
    }

    public static final void setDeleteRequested(z1 state, boolean value) {
        writeDeleteRequested(state, value);
    }

    public static final boolean isDownloadWorkRequested(z1 state) {
        return readDownloadWorkRequested(state);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        o1.b(getWindow(), true);
        // The key -1444258923 given to p1.h.c must equal the one this lambda passes to v.U.
        // ScreenContent pairs 2129452349 the same way.
        final class ScreenRoot extends u implements p {
            public final void compose(l composer, int changed) {
                // 0xb == 2 holds only with bit 1 set and bits 0 and 3 clear. Only then is the body
                // not run.
                if ((changed & 0xb) == 2 && composer.i()) {
                    composer.L();
                } else {
                    if (v.L()) {
                        v.U(-1444258923, changed, -1,
                                "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen.onCreate.<anonymous> (ManageDownloadScreen.kt:64)");
                    }
                    com.microsoft.clarity.pl.c.a(com.microsoft.clarity.p1.h.b(composer, 2129452349, true,
                            new ScreenContent(ManageDownloadScreen.this)), composer, 6);
                    if (v.L()) {
                        v.T();
                    }
                }
            }

            @Override
            public Object invoke(Object first, Object second) {
                compose((l) first, ((Number) second).intValue());
                return f0.a;
            }

            ScreenRoot() {
                super(2);
            }
        }
        com.microsoft.clarity.e.e.b(this, null, com.microsoft.clarity.p1.h.c(-1444258923, true, new ScreenRoot()), 1,
                null);
    }

    /**
     * This is the row click for the Wi-Fi setting. It always asks for the alert and never writes
     * the setting.
     */
    static final class ShowWifiAlertOnClick extends u implements com.microsoft.clarity.cf0.a {
        final com.microsoft.clarity.cf0.l onWifiAlertChange;

        ShowWifiAlertOnClick(com.microsoft.clarity.cf0.l onWifiAlertChange) {
            super(0);
            this.onWifiAlertChange = onWifiAlertChange;
        }

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            onWifiAlertChange.invoke(Boolean.TRUE);
        }
    }

    /**
     * This is the switch callback. It drops the checked value it receives, so flipping the switch
     * either way only asks for the Wi-Fi alert.
     */
    static final class ShowWifiAlertOnToggle extends u implements com.microsoft.clarity.cf0.l {
        final com.microsoft.clarity.cf0.l onWifiAlertChange;

        ShowWifiAlertOnToggle(com.microsoft.clarity.cf0.l onWifiAlertChange) {
            super(1);
            this.onWifiAlertChange = onWifiAlertChange;
        }

        // any toggle asks for confirmation first
        public final void onChange(boolean checked) {
            onWifiAlertChange.invoke(Boolean.TRUE);
        }

        @Override
        public Object invoke(Object value) {
            onChange((Boolean) value);
            return f0.a;
        }
    }

    /**
     * This always passes TRUE. Closing the dialog goes through DismissDeleteDialog or
     * ConfirmDeleteRequest instead.
     */
    static final class ShowDeleteDialogOnClick extends u implements com.microsoft.clarity.cf0.a {
        final com.microsoft.clarity.cf0.l onDeleteDialogChange;

        ShowDeleteDialogOnClick(com.microsoft.clarity.cf0.l onDeleteDialogChange) {
            super(0);
            this.onDeleteDialogChange = onDeleteDialogChange;
        }

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            onDeleteDialogChange.invoke(Boolean.TRUE);
        }
    }

    /**
     * The row callback and the radio callback do the same thing, so a tap on either selects the
     * entry's key.
     */
    static final class SelectQualityOnRowClick extends u implements com.microsoft.clarity.cf0.a {
        final com.microsoft.clarity.cf0.l onQualitySelected;
        final Map.Entry entry;

        SelectQualityOnRowClick(com.microsoft.clarity.cf0.l onQualitySelected, Map.Entry entry) {
            super(0);
            this.onQualitySelected = onQualitySelected;
            this.entry = entry;
        }

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            onQualitySelected.invoke(entry.getKey());
        }
    }

    static final class SelectQualityOnRadioClick extends u implements com.microsoft.clarity.cf0.a {
        final com.microsoft.clarity.cf0.l onQualitySelected;
        final Map.Entry entry;

        SelectQualityOnRadioClick(com.microsoft.clarity.cf0.l onQualitySelected, Map.Entry entry) {
            super(0);
            this.onQualitySelected = onQualitySelected;
            this.entry = entry;
        }

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            onQualitySelected.invoke(entry.getKey());
        }
    }

    static final class DismissDeleteAlert extends u implements com.microsoft.clarity.cf0.a {
        final com.microsoft.clarity.cf0.a onDismiss;

        DismissDeleteAlert(com.microsoft.clarity.cf0.a onDismiss) {
            super(0);
            this.onDismiss = onDismiss;
        }

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            onDismiss.invoke();
        }
    }

    static final class CancelDeleteAlert extends u implements com.microsoft.clarity.cf0.a {
        final com.microsoft.clarity.cf0.a onDismiss;

        CancelDeleteAlert(com.microsoft.clarity.cf0.a onDismiss) {
            super(0);
            this.onDismiss = onDismiss;
        }

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            onDismiss.invoke();
        }
    }

    static final class ConfirmDeleteAlert extends u implements com.microsoft.clarity.cf0.a {
        final com.microsoft.clarity.cf0.a onConfirm;

        ConfirmDeleteAlert(com.microsoft.clarity.cf0.a onConfirm) {
            super(0);
            this.onConfirm = onConfirm;
        }

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            onConfirm.invoke();
        }
    }

    static final class DismissNothingToDelete extends u implements com.microsoft.clarity.cf0.a {
        final com.microsoft.clarity.cf0.a onDismiss;

        DismissNothingToDelete(com.microsoft.clarity.cf0.a onDismiss) {
            super(0);
            this.onDismiss = onDismiss;
        }

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            onDismiss.invoke();
        }
    }

    static final class ConfirmNothingToDelete extends u implements com.microsoft.clarity.cf0.a {
        final com.microsoft.clarity.cf0.a onDismiss;

        ConfirmNothingToDelete(com.microsoft.clarity.cf0.a onDismiss) {
            super(0);
            this.onDismiss = onDismiss;
        }

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            onDismiss.invoke();
        }
    }

    static final class BackClickAction extends u implements com.microsoft.clarity.cf0.a {
        final com.microsoft.clarity.cf0.a onBack;

        BackClickAction(com.microsoft.clarity.cf0.a onBack) {
            super(0);
            this.onBack = onBack;
        }

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            onBack.invoke();
        }
    }

    static final class NavigationIconContent extends u implements p {
        final com.microsoft.clarity.cf0.a onBack;

        NavigationIconContent(com.microsoft.clarity.cf0.a onBack) {
            super(2);
            this.onBack = onBack;
        }

        public final void compose(l composer, int changed) {
            if ((changed & 0xb) == 2 && composer.i()) {
                composer.L();
            } else {
                if (v.L()) {
                    v.U(1765603086, changed, -1,
                            "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen.SetUpScaffold.<anonymous>.<anonymous> (ManageDownloadScreen.kt:92)");
                }
                composer.C(-1134088719);
                boolean backChanged = composer.F(onBack);
                com.microsoft.clarity.cf0.a backAction = onBack;
                Object clickSlot = composer.D();
                // BackClickAction is rebuilt only when the F() check on onBack fires or the slot
                // was never filled.
                if (backChanged || clickSlot == l.a_5.a()) {
                    clickSlot = new BackClickAction(backAction);
                    composer.u(clickSlot);
                }
                com.microsoft.clarity.cf0.a onClick = (com.microsoft.clarity.cf0.a) clickSlot;
                composer.T();
                com.microsoft.clarity.b1.b3.b(onClick, null, false, null, com.microsoft.clarity.rl.a.a_5.b(), composer,
                        24576, 14);
                if (v.L()) {
                    v.T();
                }
            }
        }

        @Override
        public Object invoke(Object first, Object second) {
            compose((l) first, ((Number) second).intValue());
            return f0.a;
        }
    }

    static final class TopBarContent extends u implements p {
        final com.microsoft.clarity.cf0.a onBack;

        TopBarContent(com.microsoft.clarity.cf0.a onBack) {
            super(2);
            this.onBack = onBack;
        }

        public final void compose(l composer, int changed) {
            if ((changed & 0xb) == 2 && composer.i()) {
                composer.L();
            } else {
                if (v.L()) {
                    v.U(-242091372, changed, -1,
                            "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen.SetUpScaffold.<anonymous> (ManageDownloadScreen.kt:89)");
                }
                // The key 1765603086 here must equal the v.U key inside NavigationIconContent.
                com.microsoft.clarity.b1.c0.g(com.microsoft.clarity.rl.a.a_5.a(), null,
                        com.microsoft.clarity.p1.h.b(composer, 1765603086, true, new NavigationIconContent(onBack)),
                        null, 0L, 0L, 0.0F, composer, 390, 122);
                if (v.L()) {
                    v.T();
                }
            }
        }

        @Override
        public Object invoke(Object first, Object second) {
            compose((l) first, ((Number) second).intValue());
            return f0.a;
        }
    }

    static final class ConfirmDeleteRequest extends u implements com.microsoft.clarity.cf0.a {
        final z1 deleteRequested;
        final z1 deleteDialogShown;

        ConfirmDeleteRequest(z1 deleteRequested, z1 deleteDialogShown) {
            super(0);
            this.deleteRequested = deleteRequested;
            this.deleteDialogShown = deleteDialogShown;
        }

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            // This sets the request first and then hides the dialog, both in one callback.
            // ScaffoldContent acts on the request on a later pass and clears it.
            ManageDownloadScreen.setDeleteRequested(deleteRequested, true);
            ManageDownloadScreen.setDeleteDialogShown(deleteDialogShown, false);
        }
    }

    static final class DismissDeleteDialog extends u implements com.microsoft.clarity.cf0.a {
        final z1 deleteDialogShown;

        DismissDeleteDialog(z1 deleteDialogShown) {
            super(0);
            this.deleteDialogShown = deleteDialogShown;
        }

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            ManageDownloadScreen.setDeleteDialogShown(deleteDialogShown, false);
        }
    }

    static final class ConfirmWifiChange extends u implements com.microsoft.clarity.cf0.a {
        final z1 downloadWorkRequested;
        final z1 wifiAlertShown;

        ConfirmWifiChange(z1 downloadWorkRequested, z1 wifiAlertShown) {
            super(0);
            this.downloadWorkRequested = downloadWorkRequested;
            this.wifiAlertShown = wifiAlertShown;
        }

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            // This is the same pattern as the delete confirmation: raise the work request, then
            // hide the alert.
            ManageDownloadScreen.setDownloadWorkRequested(downloadWorkRequested, true);
            ManageDownloadScreen.setWifiAlertShown(wifiAlertShown, false);
        }
    }

    static final class DismissWifiAlert extends u implements com.microsoft.clarity.cf0.a {
        final z1 wifiAlertShown;

        DismissWifiAlert(z1 wifiAlertShown) {
            super(0);
            this.wifiAlertShown = wifiAlertShown;
        }

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            ManageDownloadScreen.setWifiAlertShown(wifiAlertShown, false);
        }
    }

    static final class DeleteDialogSetter extends u implements com.microsoft.clarity.cf0.l {
        final z1 deleteDialogShown;

        DeleteDialogSetter(z1 deleteDialogShown) {
            super(1);
            this.deleteDialogShown = deleteDialogShown;
        }

        public final void onChange(boolean shown) {
            ManageDownloadScreen.setDeleteDialogShown(deleteDialogShown, shown);
        }

        @Override
        public Object invoke(Object value) {
            onChange((Boolean) value);
            return f0.a;
        }
    }

    static final class WifiAlertSetter extends u implements com.microsoft.clarity.cf0.l {
        final z1 wifiAlertShown;

        WifiAlertSetter(z1 wifiAlertShown) {
            super(1);
            this.wifiAlertShown = wifiAlertShown;
        }

        public final void onChange(boolean shown) {
            ManageDownloadScreen.setWifiAlertShown(wifiAlertShown, shown);
        }

        @Override
        public Object invoke(Object value) {
            onChange((Boolean) value);
            return f0.a;
        }
    }

    static final class QualitySetter extends u implements com.microsoft.clarity.cf0.l {
        final com.microsoft.clarity.rl.e viewModel;

        QualitySetter(com.microsoft.clarity.rl.e viewModel) {
            super(1);
            this.viewModel = viewModel;
        }

        /**
         * This forwards the chosen id straight to j7() with no range check. Only the four map keys
         * reach it from the options.
         */
        public final void onSelect(int quality) {
            viewModel.j7(quality);
        }

        @Override
        public Object invoke(Object value) {
            onSelect(((Number) value).intValue());
            return f0.a;
        }
    }

    /**
     * This is the Scaffold body. Dialog visibility and the delete and download-work actions run
     * here during composition, driven by flags that the callbacks raise. Each action clears its
     * own flag afterwards.
     */
    static final class ScaffoldContent extends u implements com.microsoft.clarity.cf0.q {
        final com.microsoft.clarity.rl.c uiState;
        final ManageDownloadScreen screen;
        final z1 deleteDialogShown;
        final z1 wifiAlertShown;
        final com.microsoft.clarity.rl.e viewModel;
        final z1 deleteRequested;
        final z1 downloadWorkRequested;

        ScaffoldContent(com.microsoft.clarity.rl.c uiState, ManageDownloadScreen screen, z1 deleteDialogShown,
                z1 wifiAlertShown, com.microsoft.clarity.rl.e viewModel, z1 deleteRequested,
                z1 downloadWorkRequested) {
            super(3);
            this.uiState = uiState;
            this.screen = screen;
            this.deleteDialogShown = deleteDialogShown;
            this.wifiAlertShown = wifiAlertShown;
            this.viewModel = viewModel;
            this.deleteRequested = deleteRequested;
            this.downloadWorkRequested = downloadWorkRequested;
        }

        public final void compose(com.microsoft.clarity.i0.p0 padding, l composer, int changed) {
            // padding is the only checked argument here. 18 = 2 + 16 under mask 0x5b means its
            // field holds 2 and bit 0 is clear.
            if ((changed & 0xe) == 0) {
                changed |= composer.U(padding) ? 4 : 2;
            }
            if ((changed & 0x5b) == 18 && composer.i()) {
                composer.L();
            } else {
                if (v.L()) {
                    v.U(-1275049843, changed, -1,
                            "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen.SetUpScaffold.<anonymous> (ManageDownloadScreen.kt:101)");
                }
                composer.C(703156189);
                // Everything in this block depends on uiState.c(): both dialogs and both request
                // flags. While c() is false, a flag raised earlier keeps its value. It takes
                // effect on the first pass where c() becomes true.
                if (uiState.c()) {
                    composer.C(703156241);
                    if (ManageDownloadScreen.isDeleteDialogShown(deleteDialogShown)) {
                        ManageDownloadScreen target = screen;
                        composer.C(703156357);
                        // Confirm and dismiss are rebuilt only when the check on deleteDialogShown
                        // fires. ConfirmDeleteRequest keeps the deleteRequested it was built with.
                        boolean confirmChanged = composer.U(deleteDialogShown);
                        z1 requested = deleteRequested;
                        z1 dialogShown = deleteDialogShown;
                        Object confirmSlot = composer.D();
                        if (confirmChanged || confirmSlot == l.a_5.a()) {
                            confirmSlot = new ConfirmDeleteRequest(requested, dialogShown);
                            composer.u(confirmSlot);
                        }
                        com.microsoft.clarity.cf0.a onConfirm = (com.microsoft.clarity.cf0.a) confirmSlot;
                        composer.T();
                        composer.C(703156544);
                        boolean dismissChanged = composer.U(deleteDialogShown);
                        z1 dismissState = deleteDialogShown;
                        Object dismissSlot = composer.D();
                        if (dismissChanged || dismissSlot == l.a_5.a()) {
                            dismissSlot = new DismissDeleteDialog(dismissState);
                            composer.u(dismissSlot);
                        }
                        com.microsoft.clarity.cf0.a onDismiss = (com.microsoft.clarity.cf0.a) dismissSlot;
                        composer.T();
                        ManageDownloadScreen.callShowDeleteAlert(target, onConfirm, onDismiss, composer, 0);
                    }
                    composer.T();
                    composer.C(703156694);
                    if (ManageDownloadScreen.isWifiAlertShown(wifiAlertShown)) {
                        ManageDownloadScreen target = screen;
                        composer.C(703156797);
                        boolean confirmChanged = composer.U(wifiAlertShown);
                        z1 workRequested = downloadWorkRequested;
                        z1 alertShown = wifiAlertShown;
                        Object confirmSlot = composer.D();
                        if (confirmChanged || confirmSlot == l.a_5.a()) {
                            confirmSlot = new ConfirmWifiChange(workRequested, alertShown);
                            composer.u(confirmSlot);
                        }
                        com.microsoft.clarity.cf0.a onConfirm = (com.microsoft.clarity.cf0.a) confirmSlot;
                        composer.T();
                        composer.C(703156979);
                        boolean dismissChanged = composer.U(wifiAlertShown);
                        z1 dismissState = wifiAlertShown;
                        Object dismissSlot = composer.D();
                        if (dismissChanged || dismissSlot == l.a_5.a()) {
                            dismissSlot = new DismissWifiAlert(dismissState);
                            composer.u(dismissSlot);
                        }
                        com.microsoft.clarity.cf0.a onDismiss = (com.microsoft.clarity.cf0.a) dismissSlot;
                        composer.T();
                        ManageDownloadScreen.callShowWifiAlert(target, onConfirm, onDismiss, composer, 0);
                    }
                    composer.T();
                    composer.C(703157120);
                    // delete all downloaded content and stop running downloads
                    if (ManageDownloadScreen.isDeleteRequested(deleteRequested)) {
                        // This is the same directory the size check in ShowDeleteAlert measures.
                        // new File(filesDir, "/DownloadedContent") resolves the leading slash
                        // under filesDir, not at the filesystem root, so both places name
                        // filesDir/DownloadedContent. If only one path changes, the dialog would
                        // judge a different folder from the one cleared here.
                        com.microsoft.clarity.af0.f.f(new File(
                                ((Context) composer.m(AndroidCompositionLocals_androidKt.g())).getFilesDir(),
                                "/DownloadedContent"));
                        viewModel.h7();
                        com.microsoft.clarity.vb0.a.a((Context) composer.m(AndroidCompositionLocals_androidKt.g()))
                                .b();
                        ManageDownloadScreen.cancelAllDownloads(screen);
                        // The flag is cleared only after every step above has run in this pass, so
                        // one confirmed request runs the sequence once. The next pass sees false
                        // and skips the block.
                        ManageDownloadScreen.setDeleteRequested(deleteRequested, false);
                    }
                    composer.T();
                    // Confirming the Wi-Fi alert leads here. k7() runs first, then a request built
                    // for DownloadWorkManager is enqueued under the fixed name "downloadTopics"
                    // with the KEEP policy.
                    if (ManageDownloadScreen.isDownloadWorkRequested(downloadWorkRequested)) {
                        viewModel.k7();
                        com.microsoft.clarity.ra.m workRequest = (com.microsoft.clarity.ra.m) new com.microsoft.clarity.ra.m.a(
                                DownloadWorkManager.class).b();
                        com.microsoft.clarity.ra.v.j((Context) composer.m(AndroidCompositionLocals_androidKt.g()))
                                .h("downloadTopics", com.microsoft.clarity.ra.e.KEEP, workRequest);
                        // This is cleared last, so each confirmation enqueues the work once.
                        ManageDownloadScreen.setDownloadWorkRequested(downloadWorkRequested, false);
                    }
                }
                composer.T();
                m contentModifier = z.l(e0.e(m.a_5, 0.0F, 1, null), padding);
                ManageDownloadScreen target = screen;
                com.microsoft.clarity.rl.c state = uiState;
                z1 dialogShown = deleteDialogShown;
                z1 alertShown = wifiAlertShown;
                com.microsoft.clarity.rl.e model = viewModel;
                b0 columnPolicy = com.microsoft.clarity.i0.l.a(com.microsoft.clarity.i0.d.a.g(),
                        com.microsoft.clarity.v1.e.a_5.k(), composer, 0);
                int columnKey = Long.hashCode(com.microsoft.clarity.h1.h.b(composer, 0));
                h0 columnLocalMap = composer.s();
                m columnMaterialized = k.e(composer, contentModifier);
                g.a nodeFactory = g.a0;
                com.microsoft.clarity.cf0.a columnConstructor = nodeFactory.a();
                if (composer.j() == null) {
                    com.microsoft.clarity.h1.h.d();
                }
                composer.J();
                if (composer.f()) {
                    composer.M(columnConstructor);
                } else {
                    composer.t();
                }
                l columnUpdater = n5.a(composer);
                n5.b(columnUpdater, columnPolicy, nodeFactory.c());
                n5.b(columnUpdater, columnLocalMap, nodeFactory.e());
                p columnSetKey = nodeFactory.b();
                if (columnUpdater.f() || !t.b(columnUpdater.D(), columnKey)) {
                    columnUpdater.u(columnKey);
                    columnUpdater.G(columnKey, columnSetKey);
                }
                n5.b(columnUpdater, columnMaterialized, nodeFactory.d());
                com.microsoft.clarity.i0.p columnScope = com.microsoft.clarity.i0.p.a_5;
                // Each setter is cached per state object and rebuilt only when the check on that
                // object fires. They accept any boolean, so children can both open and close the
                // dialogs.
                composer.C(-1134086192);
                boolean dialogStateChanged = composer.U(dialogShown);
                Object dialogSetterSlot = composer.D();
                if (dialogStateChanged || dialogSetterSlot == l.a_5.a()) {
                    dialogSetterSlot = new DeleteDialogSetter(dialogShown);
                    composer.u(dialogSetterSlot);
                }
                com.microsoft.clarity.cf0.l onDeleteDialogChange = (com.microsoft.clarity.cf0.l) dialogSetterSlot;
                composer.T();
                composer.C(-1134086133);
                boolean alertStateChanged = composer.U(alertShown);
                Object alertSetterSlot = composer.D();
                if (alertStateChanged || alertSetterSlot == l.a_5.a()) {
                    alertSetterSlot = new WifiAlertSetter(alertShown);
                    composer.u(alertSetterSlot);
                }
                com.microsoft.clarity.cf0.l onWifiAlertChange = (com.microsoft.clarity.cf0.l) alertSetterSlot;
                composer.T();
                // A new QualitySetter is built on every pass. Only the setters above are cached.
                ManageDownloadScreen.callShowContentDownload(target, state, onDeleteDialogChange, onWifiAlertChange,
                        new QualitySetter(model), composer, 0);
                composer.w();
                if (v.L()) {
                    v.T();
                }
            }
        }

        @Override
        public Object invoke(Object first, Object second, Object third) {
            compose((com.microsoft.clarity.i0.p0) first, (l) second, ((Number) third).intValue());
            return f0.a;
        }
    }

    /**
     * Both factories start their flag at false, so neither dialog is open on the first pass.
     */
    static final class DeleteDialogStateFactory extends u implements com.microsoft.clarity.cf0.a {
        public static final DeleteDialogStateFactory INSTANCE = new DeleteDialogStateFactory();

        @Override
        public final z1 invoke() {
            return w4.h(Boolean.FALSE, null, 2, null);
        }

        DeleteDialogStateFactory() {
            super(0);
        }
    }

    static final class WifiAlertStateFactory extends u implements com.microsoft.clarity.cf0.a {
        public static final WifiAlertStateFactory INSTANCE = new WifiAlertStateFactory();

        @Override
        public final z1 invoke() {
            return w4.h(Boolean.FALSE, null, 2, null);
        }

        WifiAlertStateFactory() {
            super(0);
        }
    }

    static final class DismissWifiAlertDialog extends u implements com.microsoft.clarity.cf0.a {
        final com.microsoft.clarity.cf0.a onDismiss;

        DismissWifiAlertDialog(com.microsoft.clarity.cf0.a onDismiss) {
            super(0);
            this.onDismiss = onDismiss;
        }

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            onDismiss.invoke();
        }
    }

    static final class ConfirmWifiAlertDialog extends u implements com.microsoft.clarity.cf0.a {
        final com.microsoft.clarity.cf0.a onConfirm;

        ConfirmWifiAlertDialog(com.microsoft.clarity.cf0.a onConfirm) {
            super(0);
            this.onConfirm = onConfirm;
        }

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            onConfirm.invoke();
        }
    }

    static final class CancelWifiAlertDialog extends u implements com.microsoft.clarity.cf0.a {
        final com.microsoft.clarity.cf0.a onDismiss;

        CancelWifiAlertDialog(com.microsoft.clarity.cf0.a onDismiss) {
            super(0);
            this.onDismiss = onDismiss;
        }

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            onDismiss.invoke();
        }
    }

    static final class BackPressAction extends u implements com.microsoft.clarity.cf0.a {
        final com.microsoft.clarity.cf0.a onFinish;

        BackPressAction(com.microsoft.clarity.cf0.a onFinish) {
            super(0);
            this.onFinish = onFinish;
        }

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            onFinish.invoke();
        }
    }

    static final class FinishAction extends u implements com.microsoft.clarity.cf0.a {
        final ManageDownloadScreen screen;

        @Override
        public Object invoke() {
            perform();
            return f0.a;
        }

        public final void perform() {
            screen.finish();
        }

        FinishAction(ManageDownloadScreen screen) {
            super(0);
            this.screen = screen;
        }
    }

    /**
     * This is the root content. One FinishAction drives both the back handler here and the top-bar
     * back icon through ShowScaffold's onBack, so both paths end in finish().
     */
    static final class ScreenContent extends u implements p {
        final ManageDownloadScreen screen;

        public final void compose(l composer, int changed) {
            if ((changed & 0xb) == 2 && composer.i()) {
                composer.L();
            } else {
                if (v.L()) {
                    v.U(2129452349, changed, -1,
                            "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen.onCreate.<anonymous>.<anonymous> (ManageDownloadScreen.kt:65)");
                }
                // FinishAction is cached per screen instance, and BackPressAction per
                // FinishAction. A new activity instance therefore rebuilds both.
                composer.C(1467305749);
                boolean screenChanged = composer.U(screen);
                ManageDownloadScreen target = screen;
                Object finishSlot = composer.D();
                if (screenChanged || finishSlot == l.a_5.a()) {
                    finishSlot = new FinishAction(target);
                    composer.u(finishSlot);
                }
                com.microsoft.clarity.cf0.a onFinish = (com.microsoft.clarity.cf0.a) finishSlot;
                composer.T();
                composer.C(1467305832);
                boolean finishChanged = composer.F(onFinish);
                Object backSlot = composer.D();
                if (finishChanged || backSlot == l.a_5.a()) {
                    backSlot = new BackPressAction(onFinish);
                    composer.u(backSlot);
                }
                com.microsoft.clarity.cf0.a onBackPress = (com.microsoft.clarity.cf0.a) backSlot;
                composer.T();
                com.microsoft.clarity.e.d.a(true, onBackPress, composer, 6, 0);
                // defaults = 2 marks the view model as defaulted, so the null passed here is
                // replaced by one resolved from the view model owner.
                ManageDownloadScreen.callShowScaffold(screen, onFinish, null, composer, 0, 2);
                if (v.L()) {
                    v.T();
                }
            }
        }

        @Override
        public Object invoke(Object first, Object second) {
            compose((l) first, ((Number) second).intValue());
            return f0.a;
        }

        ScreenContent(ManageDownloadScreen screen) {
            super(2);
            this.screen = screen;
        }
    }
}
