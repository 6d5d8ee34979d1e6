/*
 * Binds each stored story to a row of list_historia that shows its name and text and has a delete
 * button. The delete click removes the story from the database through MySQLiteHelper, removes it
 * from the shared list, then redraws the list.
 */
package com.bravevo.zero.crazystories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class Adapter extends ArrayAdapter<Historia> {
	ArrayList <Historia> HistoriaList = new ArrayList<Historia>();
	MySQLiteHelper db;
	public Adapter(Context context, int textViewResources, ArrayList<Historia>HistoriaList) {
		super(context, textViewResources, HistoriaList);
		// This is the same list passed to super, so a remove here also shrinks what ArrayAdapter
		// counts and draws.
		this.HistoriaList=HistoriaList;
		db = new MySQLiteHelper(context);
	}


	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View item = inflater.inflate(R.layout.list_historia, null);

		TextView tvNombre = item.findViewById(R.id.nombrearray);
		TextView tvHistoria = item.findViewById(R.id.historiaarray);
		tvNombre.setText(HistoriaList.get(position).getNombre());
		tvHistoria.setText(HistoriaList.get(position).getTexto());

		Button btnDelH = item.findViewById(R.id.BtnDeleteH);
		btnDelH.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row's position is looked up before the remove, because the index then points
				// elsewhere. For example, deleting row 1 of 3 leaves 2 rows, and the old row 2 is
				// rebuilt with position 1.
				db.deleteHistoria(HistoriaList.get(position));
				HistoriaList.remove(position);
				Adapter.this.notifyDataSetChanged();
			}
		});


		return (item);
	}
}
