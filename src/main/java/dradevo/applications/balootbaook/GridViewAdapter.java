package dradevo.applications.balootbaook;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The chapter grid's adapter: one GridViewCell per title, whose id is its position.
 */
public class GridViewAdapter extends BaseAdapter {

	MainActivity activity;
	String[] texts;

	public GridViewAdapter(MainActivity activity, String[] texts) {
		this.activity = activity;
		this.texts = texts;
	}

	@Override
	public int getCount() {
		return texts.length;
	}

	@Override
	public Object getItem(int position) {
		return texts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A cell's id decides which chapter it opens, so cells are not reused for other positions.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewCell cell = new GridViewCell(activity, position);
		cell.drawData(texts[position]);
		return cell;
	}
}
