// Stand-in for the material-styled-dialogs library's styled dialog and its builder, written for this project; only the
// members its code calls.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The dialog's views: a vertical LinearLayout holding the icon, the title, the description
 * (md_styled_dialog_description) and a ScrollView around a FrameLayout holding the custom view;
 * under it the buttons.
 */
public class MaterialStyledDialog extends MaterialDialog {

    MaterialStyledDialog(final Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, 0);
        if (builder.icon != null) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(builder.icon);
            body.addView(icon);
        }
        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(20);
            body.addView(title);
        }
        TextView description = new TextView(context);
        description.setId(context.getResources().getIdentifier("md_styled_dialog_description", "id", context.getPackageName()));
        if (builder.description != null) {
            description.setText(builder.description);
        } else {
            description.setVisibility(View.GONE);
        }
        if (builder.scrollableLines != null) {
            description.setMaxLines(builder.scrollableLines);
            description.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        body.addView(description);
        if (builder.customView != null) {
            FrameLayout container = new FrameLayout(context);
            container.addView(builder.customView);
            ScrollView scrollView = new ScrollView(context);
            scrollView.addView(container);
            body.addView(scrollView);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(android.view.Gravity.END);
        addButton(buttons, builder.neutralText, builder.neutral);
        // The negative button here always reads "Delete" and the positive one "OK", because this
        // builder takes no text for them; the library's builder lets callers set both texts.
        addButton(buttons, "Delete", builder.negative);
        addButton(buttons, "OK", builder.positive);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void addButton(LinearLayout buttons, CharSequence text, final MaterialDialog.SingleButtonCallback callback) {
        if (callback == null) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.a(MaterialStyledDialog.this);
                dismiss();
            }
        });
        buttons.addView(button);
    }

    /** The builder; every setter returns it. */
    public static class Builder {

        final Context context;
        CharSequence title;
        CharSequence description;
        Drawable icon;
        Integer scrollableLines;
        CharSequence neutralText = "OK";
        MaterialDialog.SingleButtonCallback positive;
        MaterialDialog.SingleButtonCallback negative;
        MaterialDialog.SingleButtonCallback neutral;
        View customView;
        /**
         * The style is stored but never read when the dialog is built, so no header is drawn and
         * the icon sits in the body; in the library, the header-with-icon style puts the icon in a
         * coloured header.
         */
        com.github.javiersantos.materialstyleddialogs.enums.Style style;
        /** Options this stand-in takes but does not act on. */
        final Map<String, Object> flags = new HashMap<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder a(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder b(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder a(com.github.javiersantos.materialstyleddialogs.enums.Style style) {
            this.style = style;
            return this;
        }

        /** The icon, a drawable resource id. */
        public Builder a(Integer iconRes) {
            this.icon = context.getDrawable(iconRes);
            return this;
        }

        public Builder a(Drawable icon) {
            this.icon = icon;
            return this;
        }

        /** Makes the description scroll, showing at most that many lines. */
        public Builder a(Boolean scrollable, Integer lines) {
            this.scrollableLines = scrollable ? lines : null;
            return this;
        }

        /** The neutral button's text, a string resource id. */
        public Builder b(int neutralTextRes) {
            this.neutralText = context.getString(neutralTextRes);
            return this;
        }

        /** The neutral button's callback. */
        public Builder c(MaterialDialog.SingleButtonCallback callback) {
            this.neutral = callback;
            return this;
        }

        /** The positive button's callback. */
        public Builder a(MaterialDialog.SingleButtonCallback callback) {
            this.positive = callback;
            return this;
        }

        /** The negative button's callback. */
        public Builder b(MaterialDialog.SingleButtonCallback callback) {
            this.negative = callback;
            return this;
        }

        /** The custom view. */
        public Builder a(View view) {
            this.customView = view;
            return this;
        }

        public Builder a() {
            return flag("a", true);
        }

        public Builder b() {
            return flag("b", true);
        }

        public Builder c() {
            return flag("c", true);
        }

        public Builder d() {
            return flag("d", true);
        }

        public Builder e() {
            return flag("e", true);
        }

        public Builder a(Boolean value) {
            return flag("a(Boolean)", value);
        }

        public Builder b(Boolean value) {
            return flag("b(Boolean)", value);
        }

        public Builder c(Boolean value) {
            return flag("c(Boolean)", value);
        }

        private Builder flag(String name, Object value) {
            flags.put(name, value);
            return this;
        }

        /** Builds the dialog. */
        public MaterialStyledDialog f() {
            return new MaterialStyledDialog(this);
        }

        /** Builds and shows the dialog. */
        public MaterialStyledDialog g() {
            MaterialStyledDialog dialog = f();
            dialog.show();
            return dialog;
        }
    }
}
