// Stand-in for the material-styled-dialogs library's styled dialog and its builder, written for this project; only the
// members its code calls.
package com.b.a.a;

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

import com.afollestad.materialdialogs.f;

import java.util.HashMap;
import java.util.Map;

/**
 * The dialog's views: a vertical LinearLayout holding the icon, the title, the description
 * (md_styled_dialog_description) and a ScrollView around a FrameLayout holding the custom view;
 * under it the buttons.
 */
public class b extends f {

    b(final a_2 builder) {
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
        addButton(buttons, "Delete", builder.negative);
        addButton(buttons, "OK", builder.positive);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void addButton(LinearLayout buttons, CharSequence text, final f.j callback) {
        if (callback == null) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.a(b.this);
                dismiss();
            }
        });
        buttons.addView(button);
    }

    /** The builder; every setter returns it. */
    public static class a_2 {

        final Context context;
        CharSequence title;
        CharSequence description;
        Drawable icon;
        Integer scrollableLines;
        CharSequence neutralText = "OK";
        f.j positive;
        f.j negative;
        f.j neutral;
        View customView;
        com.b.a.a.a.b style;
        /** Options this stand-in takes but does not act on. */
        final Map<String, Object> flags = new HashMap<>();

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(CharSequence title) {
            this.title = title;
            return this;
        }

        public a_2 b(CharSequence description) {
            this.description = description;
            return this;
        }

        public a_2 a(com.b.a.a.a.b style) {
            this.style = style;
            return this;
        }

        /** The icon, a drawable resource id. */
        public a_2 a(Integer iconRes) {
            this.icon = context.getDrawable(iconRes);
            return this;
        }

        public a_2 a(Drawable icon) {
            this.icon = icon;
            return this;
        }

        /** Makes the description scroll, showing at most that many lines. */
        public a_2 a(Boolean scrollable, Integer lines) {
            this.scrollableLines = scrollable ? lines : null;
            return this;
        }

        /** The neutral button's text, a string resource id. */
        public a_2 b(int neutralTextRes) {
            this.neutralText = context.getString(neutralTextRes);
            return this;
        }

        /** The neutral button's callback. */
        public a_2 c(f.j callback) {
            this.neutral = callback;
            return this;
        }

        /** The positive button's callback. */
        public a_2 a(f.j callback) {
            this.positive = callback;
            return this;
        }

        /** The negative button's callback. */
        public a_2 b(f.j callback) {
            this.negative = callback;
            return this;
        }

        /** The custom view. */
        public a_2 a(View view) {
            this.customView = view;
            return this;
        }

        public a_2 a() {
            return flag("a", true);
        }

        public a_2 b() {
            return flag("b", true);
        }

        public a_2 c() {
            return flag("c", true);
        }

        public a_2 d() {
            return flag("d", true);
        }

        public a_2 e() {
            return flag("e", true);
        }

        public a_2 a(Boolean value) {
            return flag("a(Boolean)", value);
        }

        public a_2 b(Boolean value) {
            return flag("b(Boolean)", value);
        }

        public a_2 c(Boolean value) {
            return flag("c(Boolean)", value);
        }

        private a_2 flag(String name, Object value) {
            flags.put(name, value);
            return this;
        }

        /** Builds the dialog. */
        public b f() {
            return new b(this);
        }

        /** Builds and shows the dialog. */
        public b g() {
            b dialog = f();
            dialog.show();
            return dialog;
        }
    }
}
