/*
 * Builds the account screen in two ways over the same s view model. l is a restartable composable:
 * it reports the screen view once and hands AccountContent.AccountBody a logout action that opens
 * the confirmation. showPage instead rebuilds a LinearLayout with Android views, either for a
 * verification page, whose message follows the view model through LiveData observers, or for the
 * list of account actions. Both routes reach confirmLogout, which sets z7 and onSheetChange to
 * true while the dialog is open and back to false when it closes, and showPage builds its widgets
 * through the field and button helpers.
 */
package com.microsoft.clarity.ql;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.microsoft.clarity.cs.s;
import com.mobile.simplilearn.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The account screen's composables (AccountScreenKt). {@link #l} is the screen's body: the
 * signed-in user, then the page the view model shows (the account's actions, or phone-number or
 * e-mail verification), drawn in Compose (AccountContent); {@link #showPage} draws a page as Android
 * views for the view-based account host.
 */
public final class e {
    /** Class names of the screens the account page opens (started by name, as an intent would). */
    static final String MANAGE_DOWNLOADS = "com.mobile.compose.ui.account.managedownload.ManageDownloadScreen";
    /**
     * Started by class name in a new, cleared task once logout is confirmed.
     */
    static final String LOG_IN = "com.mobile.newArch.module.login.activity.LogInActivity";

    private e() {
    }

    /**
     * onSheetChange is told when the log-out confirmation opens (true) and closes (false); onBack
     * is the screen's back action; bit 8 of defaults: modifier not given.
     */
    public static final void l(final Function1 onSheetChange, final Function0 onBack, final com.microsoft.clarity.yl.c analytics,
                               final Modifier modifier, final s viewModel, Composer composer, final int changed, final int defaults) {
        // Unlike c.a, l has no skipping branch, so each recomposition draws the body again.
        Composer c = composer.startRestartGroup(-1379163940);
        // Bit 8 of defaults means no modifier was passed, so defaults 8 uses the empty Modifier
        // whatever modifier holds.
        Modifier applied = (defaults & 8) != 0 ? Modifier.Companion : modifier;

        // The screen view is reported once, when the body first enters the composition.
        c.startReplaceableGroup(-1979400781);
        // The slot is empty only the first time this group runs at this position. Storing TRUE
        // makes later recompositions skip the report.
        if (c.rememberedValue() == Composer.Companion.getEmpty()) {
            analytics.trackScreenView("Account");
            c.updateRememberedValue(Boolean.TRUE);
        }
        c.endReplaceableGroup();

        // confirmLogout needs this context for the dialog and the log-in intent, and it finishes
        // the context only if it is an Activity.
        Context context = c.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // This lambda becomes the onLogout that AccountBody gives to its log-out button.
        AccountContent.AccountBody(viewModel, onBack, () -> {
            confirmLogout(context, onSheetChange, analytics, viewModel);
            return Unit.INSTANCE;
        }, SizeKt.fillMaxSize(applied, 1f), c, 0);

        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            // On recomposition l runs again with the same arguments; changed | 1 sets the force
            // bit.
            scope.updateScope((Function2<Composer, Integer, Unit>) (again, ignored) -> {
                l(onSheetChange, onBack, analytics, modifier, viewModel, again, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /** The page [id] as Android views, for the view-based account host (AccountActivity's pages). */
    public static void showPage(Context context, LinearLayout page, int id, Function1 onSheetChange, Function0 onBack,
                                 com.microsoft.clarity.yl.c analytics, s viewModel) {
        // Each call starts from an empty layout and rebuilds the page for id from nothing.
        page.removeAllViews();
        if (id == viewModel.N7() || id == viewModel.M7()) {
            // The same two ids as in AccountBody: N7 is the phone page and M7 the e-mail page.
            boolean phone = id == viewModel.N7();
            String channel = viewModel.channelOf(id);
            TextView text = new TextView(context);
            text.setId(R.id.account_verify_text);
            text.setText(phone ? context.getString(R.string.account_verify_phone_text)
                    : context.getString(R.string.account_verify_email_text, viewModel.userEmail()));
            page.addView(text);
            // Both fields are built for every verification page but attached only on the phone
            // page. On e-mail, their empty text is what sendCode receives.
            EditText countryCode = field(context, R.id.account_verify_country_code, R.string.account_verify_country_code, InputType.TYPE_CLASS_PHONE);
            EditText number = field(context, R.id.account_verify_phone_number, R.string.account_verify_phone_number, InputType.TYPE_CLASS_PHONE);
            if (phone) {
                page.addView(countryCode);
                page.addView(number);
            }
            // The fields' text is read when the button is clicked, not when the page is built.
            page.addView(button(context, R.id.account_verify_send, R.string.account_verify_send,
                    v -> viewModel.sendCode(channel, countryCode.getText().toString(), number.getText().toString())));
            EditText code = field(context, R.id.account_verify_code, R.string.account_verify_code, InputType.TYPE_CLASS_NUMBER);
            page.addView(code);
            page.addView(button(context, R.id.account_verify_submit, R.string.account_verify_submit,
                    v -> viewModel.verifyCode(channel, code.getText().toString())));
            TextView message = new TextView(context);
            message.setId(R.id.account_verify_message);
            page.addView(message);
            page.addView(button(context, R.id.account_verify_done, R.string.account_done, v -> onBack.invoke()));
            // The message and the verified mark follow the view model while this page is shown.
            Observer<String> onMessage = shown -> message.setText(
                    Boolean.TRUE.equals(viewModel.getVerified().getValue()) ? context.getString(R.string.account_verified, shown) : shown);
            // Either change rebuilds the same text from both values: the verified flag decides
            // whether the current message is wrapped in account_verified.
            Observer<Boolean> onVerified = done -> {
                String shown = viewModel.getVerifyMessage().getValue();
                message.setText(Boolean.TRUE.equals(done) ? context.getString(R.string.account_verified, shown) : shown);
            };
            // The context must also be a LifecycleOwner, or the cast throws ClassCastException.
            // The observers also stop with that owner's lifecycle.
            viewModel.getVerifyMessage().observe((LifecycleOwner) context, onMessage);
            viewModel.getVerified().observe((LifecycleOwner) context, onVerified);
            // A page that leaves the window stops observing, and starts again if it comes back.
            page.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    viewModel.getVerifyMessage().observe((LifecycleOwner) context, onMessage);
                    viewModel.getVerified().observe((LifecycleOwner) context, onVerified);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Detaching removes exactly the two observer objects added above, so
                    // re-attaching restores the same pair.
                    viewModel.getVerifyMessage().removeObserver(onMessage);
                    viewModel.getVerified().removeObserver(onVerified);
                }
            });
            // loadContacts runs once per build of the page, as the Compose page's effect does for
            // each page.
            viewModel.loadContacts(channel);
            // The verification page ends here, so none of the action buttons below are added to
            // it.
            return;
        }
        // Each title is read from the context when the button is clicked and is passed to openPage
        // along with the page id.
        page.addView(button(context, R.id.account_verify_phone, R.string.account_verify_phone,
                v -> viewModel.openPage(viewModel.N7(), context.getString(R.string.account_verify_phone))));
        page.addView(button(context, R.id.account_verify_email, R.string.account_verify_email,
                v -> viewModel.openPage(viewModel.M7(), context.getString(R.string.account_verify_email))));
        page.addView(button(context, R.id.account_manage_downloads, R.string.account_manage_downloads,
                v -> context.startActivity(new Intent().setClassName(context, MANAGE_DOWNLOADS))));
        // Log out is offered only while signed in, as in the Compose actions.
        if (viewModel.isSignedIn()) {
            page.addView(button(context, R.id.account_logout, R.string.account_logout,
                    v -> confirmLogout(context, onSheetChange, analytics, viewModel)));
        }
    }

    /** The log-out confirmation; the screen behind it fades while it is open. */
    private static void confirmLogout(Context context, Function1 onSheetChange, com.microsoft.clarity.yl.c analytics, s viewModel) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.account_logout_confirm)
                .setPositiveButton(R.string.account_logout, (d, which) -> {
                    // On confirm the order is: report the event, log out in the view model, start
                    // log-in in a new cleared task, then finish the context if it is an Activity.
                    analytics.trackEvent("Account", "Logout", "confirmed");
                    viewModel.logout();
                    Intent intent = new Intent().setClassName(context, LOG_IN)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                })
                .setNegativeButton(R.string.account_cancel, null)
                .setOnDismissListener(d -> {
                    // Dismissal follows either button or a back press, so z7 and onSheetChange
                    // return to false however the dialog closes.
                    viewModel.z7(false);
                    onSheetChange.invoke(Boolean.FALSE);
                })
                .create();
        // The dismiss listener runs later on the main thread, so these true calls come before its
        // false calls.
        dialog.show();
        viewModel.z7(true);
        onSheetChange.invoke(Boolean.TRUE);
    }

    /**
     * Returns an EditText that is not yet attached, carrying the given id, hint resource and input
     * type; the caller decides whether to add it.
     */
    private static EditText field(Context context, int id, int hint, int inputType) {
        EditText field = new EditText(context);
        field.setId(id);
        field.setHint(hint);
        field.setInputType(inputType);
        return field;
    }

    private static Button button(Context context, int id, int text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        // setAllCaps(false) keeps each label exactly as its string resource spells it.
        button.setAllCaps(false);
        button.setOnClickListener(listener);
        return button;
    }
}
