/*
 * Finds the Compose root inside an activity's view tree and walks its merged semantics tree to
 * read texts and fire actions, as an accessibility service would. Every entry point first drains
 * the main looper so the composition is current. click and type find a node by its exact joined
 * text plus the named action. They invoke that action and drain the looper again, so the screen
 * recomposes before the caller looks. Properties are matched by key names such as "Text",
 * "OnClick" and "SetText".
 */
package com.mobile.compose.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Reads a Compose screen's texts and works its buttons and fields through its semantics, as accessibility does. */
public final class ComposeSemantics {
    /**
     * Static helpers only; no instances.
     */
    private ComposeSemantics() {
    }

    /**
     * Depth-first over the view tree; the first view implementing RootForTest wins, and null means
     * the window holds no Compose content.
     */
    private static RootForTest root(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RootForTest found = root(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Pre-order: a parent comes before its children, so texts() lists the tree from the root down.
     */
    private static void collect(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }

    /** The merged nodes of the screen (a button carries its label's text), after composing. */
    public static List<SemanticsNode> nodes(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RootForTest root = root(activity.getWindow().getDecorView());
        List<SemanticsNode> out = new ArrayList<>();
        // With no Compose root the list stays empty, and texts() then returns "".
        if (root != null) collect(root.getSemanticsOwner().getRootSemanticsNode(), out);
        return out;
    }

    /**
     * Compares key names rather than key objects, returning the first match, or null when the node
     * lacks the property.
     */
    private static Object property(SemanticsNode node, String name) {
        for (Map.Entry<? extends SemanticsPropertyKey<?>, ?> entry : node.getConfig()) {
            if (entry.getKey().getName().equals(name)) return entry.getValue();
        }
        return null;
    }

    /** The node's own texts: its Text list joined by spaces. */
    private static String text(SemanticsNode node) {
        Object texts = property(node, "Text");
        if (!(texts instanceof List)) return "";
        StringBuilder sb = new StringBuilder();
        // Adds a space only between items, e.g. ["Send", "code"] becomes "Send code".
        for (Object text : (List<?>) texts) sb.append(sb.length() > 0 ? " " : "").append(text);
        return sb.toString();
    }

    /** Every text the screen shows. */
    public static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        for (SemanticsNode node : nodes(activity)) {
            String text = text(node);
            if (!text.isEmpty()) sb.append(text).append('\n');
        }
        return sb.toString();
    }

    /**
     * The label must equal the node's joined text exactly, so a node showing "Verify phone number"
     * does not match "Verify". On failure the error lists every text on screen.
     */
    private static SemanticsNode withAction(Activity activity, String label, String action) {
        for (SemanticsNode node : nodes(activity)) {
            if (text(node).equals(label) && property(node, action) != null) return node;
        }
        throw new AssertionError("no node '" + label + "' with " + action + " in:\n" + texts(activity));
    }

    /** Clicks the clickable node labelled [label]. */
    @SuppressWarnings("unchecked")
    public static void click(Activity activity, String label) {
        // Calls the action directly, with no touch event; the unchecked cast relies on OnClick
        // holding a no-argument function.
        AccessibilityAction<Function0<Boolean>> click = (AccessibilityAction<Function0<Boolean>>) property(withAction(activity, label, "OnClick"), "OnClick");
        click.getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types [text] into the field labelled [label]. */
    @SuppressWarnings("unchecked")
    public static void type(Activity activity, String label, String text) {
        AccessibilityAction<Function1<AnnotatedString, Boolean>> setText =
                (AccessibilityAction<Function1<AnnotatedString, Boolean>>) property(withAction(activity, label, "SetText"), "SetText");
        // An AnnotatedString with empty span-style and paragraph-style lists carries just the
        // plain text.
        setText.getAction().invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
