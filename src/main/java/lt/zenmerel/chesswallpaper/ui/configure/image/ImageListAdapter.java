/*
 * Adapts image items for a list view, each row showing the drawable whose resource name the item
 * holds. Rows reuse a view holder kept in the view's tag.
 */
package lt.zenmerel.chesswallpaper.ui.configure.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lt.zenmerel.chesswallpaper.R;

public final class ImageListAdapter extends BaseAdapter {

	private ArrayList<Serializable> entries;
	private LayoutInflater inflater;
	private List<ImageItem> items;
	private Context context;

	public ImageListAdapter(final Context context, List<ImageItem> items, ArrayList entries) {
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.entries = entries;
	}

	@Override
	public final int getCount() {
		// The count comes from items while getItem returns from entries at the same position, so
		// entries must be at least as long.
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.entries.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ImageViewHolder holder;
		if (convertView == null) {
			holder = new ImageViewHolder();
			view = this.inflater.inflate(R.layout.listview_with_text_image, parent, false);
			holder.image = view.findViewById(R.id.imageView);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ImageViewHolder) convertView.getTag();
		}
		// The drawable is looked up by name at bind time; getIdentifier returns 0 when no drawable
		// has that name.
		int id = this.context.getResources().getIdentifier(this.items.get(position).drawableName, "drawable",
				this.context.getPackageName());
		holder.image.setImageResource(id);
		return view;
	}

	static final class ImageViewHolder {
		ImageView image;
	}
}
