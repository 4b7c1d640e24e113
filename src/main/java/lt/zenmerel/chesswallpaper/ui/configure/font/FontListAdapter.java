/*
 * Adapts a list of fonts for a list view, showing each font's display name drawn in that font.
 * Rows are recycled through a view holder kept in the view's tag.
 */
package lt.zenmerel.chesswallpaper.ui.configure.font;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lt.zenmerel.chesswallpaper.R;

public final class FontListAdapter extends BaseAdapter {

	private ArrayList<Serializable> items;
	private LayoutInflater inflater;
	private List<FontItem> fonts;
	private Context context;

	public FontListAdapter(final Context context, List<FontItem> fonts, ArrayList items) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.fonts = fonts;
		this.items = items;
	}

	@Override
	public final int getCount() {
		// The row count comes from fonts while getItem reads items at the same position, so items
		// must hold at least as many entries.
		return this.fonts.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		FontViewHolder holder;
		// A new row is inflated only when no recycled view is offered; otherwise the holder stored
		// in its tag is reused.
		if (convertView == null) {
			holder = new FontViewHolder();
			view = this.inflater.inflate(R.layout.item_font_select, parent, false);
			holder.label = view.findViewById(R.id.tvFontSelect);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (FontViewHolder) convertView.getTag();
		}
		// The typeface is rebuilt from the asset on every bind by appending .ttf to fileName, so a
		// fileName of serif loads serif.ttf.
		Typeface font = Typeface.createFromAsset(this.context.getAssets(), this.fonts.get(position).fileName + ".ttf");
		holder.label.setTypeface(font);
		holder.label.setText(this.fonts.get(position).displayName);

		return view;
	}

	static final class FontViewHolder {
		TextView label;
	}
}
