/*
 * Lists one page of Combobox entries, at most SIZE per page, each shown as its id and name on two
 * lines.
 */
package com.velnono.app.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnono.app.android.R;
import com.oblania.sdk.model.Combobox;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends BaseAdapter {
    public static final int SIZE = 3;

    private Context context;
    private List<Combobox> data;

    public RankingAdapter(Context mContext, List<Combobox> data, int page) {
        this.context = mContext;
        this.data = new ArrayList<Combobox>();
        // Copies indices page*SIZE through page*SIZE+SIZE-1 and stops at the list's end, so page 2
        // of 7 items copies only index 6, and a page past the end leaves the adapter empty.
        for (int i = page * SIZE, j = page * SIZE + SIZE; i < data.size() && i < j;i++) {
            this.data.add(data.get(i));
        }
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Combobox combobox = this.data.get(position);

        // A fresh row is inflated on every call and convertView is ignored, which is what the
        // ViewHolder lint suppression covers.
        View view = LayoutInflater.from(context).inflate( R.layout.activity_ranking_item_item, null);
        TextView txtName = (TextView) view.findViewById(R.id.activity_ranking_item_item_txt_name);
        txtName.setText(new StringBuilder().append(combobox.getId()).append("\r\n").append(combobox.getName()).toString());
        
		return view;
    }

}
