/*
 * Adapts an already sorted list of CountrySortModel for a ListView. A section is the char code of
 * a row's letter. getSectionForPosition returns that code, getPositionForSection finds the first
 * row with it, and getView compares the two to show the letter only above a letter's first row.
 * The given list is used directly, so each letter's rows must be contiguous.
 */
package com.alrera.im.push.widget.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alrera.im.push.R;

import java.util.List;

/**
 * Rows of the country picker: the index letter above the first country of each letter, then the
 * name and the dialling code.
 */
public class CountrySortAdapter extends BaseAdapter implements SectionIndexer {

    private final LayoutInflater inflater;
    private final List<CountrySortModel> list;

    public CountrySortAdapter(Context context, List<CountrySortModel> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CountrySortModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its earlier letter visibility, which is why both branches below set
        // it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_country_sort, parent, false);
        }
        CountrySortModel model = list.get(position);
        TextView letter = convertView.findViewById(R.id.country_catalog);
        // Example: row 0 has "A" (code 65) and getPositionForSection(65) returns 0, so the letter
        // shows. Row 1 is also "A", and since 0 ≠ 1 its letter is hidden.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(model.sortLetters);
        } else {
            letter.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.country_name)).setText(model.countryName);
        ((TextView) convertView.findViewById(R.id.country_number)).setText(model.countryNumber);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // No section objects are offered; sections exist here only as char codes.
        return new Object[0];
    }

    /**
     * The first row whose letter is the given character, or -1 when no country has that letter.
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan, run once for each getView call.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).sortLetters.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The first char is widened to int, so "#" gives its own char code.
        return list.get(position).sortLetters.charAt(0);
    }
}
