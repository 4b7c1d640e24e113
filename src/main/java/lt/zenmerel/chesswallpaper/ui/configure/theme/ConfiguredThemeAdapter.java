/*
 * Lists saved wallpaper themes, each row showing the theme's stored preview image and an actions
 * icon. getView fetches the theme's Base64 string from WallpaperThemeStore and decodes it into the
 * preview. It also wires the icon to open a MaterialStyledDialog that uses that preview as its
 * icon. One dialog callback only logs the theme id; the other passes the theme to the
 * ThemeListener and invalidates the list so the rows are rebuilt.
 */
package lt.zenmerel.chesswallpaper.ui.configure.theme;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lt.zenmerel.chesswallpaper.R;
import lt.zenmerel.chesswallpaper.ThemeListener;
import lt.zenmerel.chesswallpaper.WallpaperThemeStore;
import lt.zenmerel.chesswallpaper.domain.WallpaperTheme;

public class ConfiguredThemeAdapter extends BaseAdapter {
    private static final String logTag = "b";

    private ThemeListener themeListener;
    private ArrayList<Serializable> entries;
    private LayoutInflater inflater;
    private List<ConfiguredTheme> themes;
    private Context context;
    private WallpaperThemeStore store;

    public ConfiguredThemeAdapter(final Context context, WallpaperThemeStore store, List<ConfiguredTheme> themes,
                                  ThemeListener themeListener) {
        this.store = store;
        this.context = context;
        this.themeListener = themeListener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.themes = themes;
        this.entries = null;
    }

    /**
     * Reverses the renderer's encoding, turning Base64 DEFAULT text back into bytes and then into
     * a bitmap. decodeByteArray gives null for bytes that are not an image, which leaves the
     * preview empty. Malformed Base64 makes Base64.decode throw IllegalArgumentException.
     */
    private static void decodeBase64andSetImage(String encodedBitmap, ImageView imageView) {
        byte[] decoded = Base64.decode(encodedBitmap, Base64.DEFAULT);
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(decoded, 0, decoded.length));
    }

    @Override
    public int getCount() {
        return this.themes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the ConfiguredTheme wrapper, not the WallpaperTheme inside it.
        return this.themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ConfiguredThemeViewHolder holder;
        if (convertView == null) {
            holder = new ConfiguredThemeViewHolder();
            view = this.inflater.inflate(R.layout.item_configured_theme, parent, false);
            holder.preview = view.findViewById(R.id.ivConfiguredTheme);
            holder.actions = view.findViewById(R.id.ivConfiguredThemeActions);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ConfiguredThemeViewHolder) convertView.getTag();
        }

        // The preview is decoded afresh on every bind, with no caching.
        final WallpaperTheme theme = this.themes.get(position).theme;
        String encodedBitmap = WallpaperThemeStore.getBitmap(theme);
        Log.v(logTag, "encodedBitmap -> " + encodedBitmap);
        decodeBase64andSetImage(encodedBitmap, holder.preview);
        // A final copy is needed because holder is assigned in two branches and so can't be
        // captured by the anonymous listener.
        final ConfiguredThemeViewHolder viewHolder = holder;
        // The click listener is replaced on each bind so that a recycled row acts on the theme now
        // at its position.
        holder.actions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialStyledDialog.Builder(context).b().a(Style.HEADER_WITH_ICON).
                        a(viewHolder.preview.getDrawable()).
                        c(true).
                        a(true).
                        c().
                        b(true).
                        b(R.string.text_nothing).
                        e().
                        c(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void a(MaterialDialog dlg) {
                                Log.v(logTag, "onNeutral " + theme.get_id());
                            }
                        }).
                        b(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void a(MaterialDialog dlg) {
                                Log.v(logTag, "onNegative " + theme.get_id());
                                // After the listener receives the chosen theme, invalidating tells
                                // the list view its data is no longer valid, so it redraws the
                                // rows.
                                themeListener.onThemeSelected(theme);
                                notifyDataSetInvalidated();
                            }
                        }).
                        g();
            }
        });
        return view;
    }

    static final class ConfiguredThemeViewHolder {
        ImageView preview;
        ImageView actions;
    }
}
