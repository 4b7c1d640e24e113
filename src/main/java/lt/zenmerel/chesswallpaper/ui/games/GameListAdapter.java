package lt.zenmerel.chesswallpaper.ui.games;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lt.zenmerel.chesswallpaper.R;

/**
 * Shows one game title per row, plus a button that reports that game's id.
 */
public final class GameListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<GameItem> games;
	private Context context;
	OnPgnClickListener listener;

	/**
	 * Receives the gameId of the row whose button was clicked.
	 */
	public interface OnPgnClickListener {
		void onPgnClick(String gameId);
	}

	public GameListAdapter(final Context context, List<GameItem> games, OnPgnClickListener listener) {
		this.context = context;
		this.listener = listener;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.games = games;
	}

	@Override
	public final int getCount() {
		return this.games.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.games.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		GameViewHolder holder;
		if (convertView == null) {
			holder = new GameViewHolder();
			view = this.inflater.inflate(R.layout.item_game_in_games_list, parent, false);
			holder.header = view.findViewById(R.id.tvGameHeader);
			holder.pgnButton = view.findViewById(R.id.ivPgn);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (GameViewHolder) convertView.getTag();
		}

		holder.header.setText(games.get(position).title);
		// The listener is replaced on every bind so a recycled row reports its current game. The
		// id is read from games at click time using the bound position.
		holder.pgnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onPgnClick(games.get(position).gameId);
			}
		});
		return view;
	}

	static final class GameViewHolder {
		TextView header;
		ImageView pgnButton;
	}
}
