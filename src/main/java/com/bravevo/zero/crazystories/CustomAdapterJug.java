/*
 * Shows the stored players by name, one lista_frases_usu row each, with a delete button. A click
 * deletes that player from the database, removes it from the list the adapter shares with its
 * caller, and redraws the list so the remaining rows are rebuilt with new indexes.
 */
package com.bravevo.zero.crazystories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapterJug extends BaseAdapter {
    Context context;
    ArrayList<Player> jugList;

    private MySQLiteHelper db;

    public CustomAdapterJug(Context context, ArrayList <Player> jugList) {
        this.context=context;
        // The list is held by reference, so when Jugadores adds a player to it at index 0 and
        // calls notifyDataSetChanged, getCount and getView pick up the change.
        this.jugList = jugList;
        db = new MySQLiteHelper(context);
    }

    @Override
    public int getCount() {
        return jugList.size();
    }

    @Override
    public Object getItem(int i) {
        return jugList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an item's id changes after any row above it is deleted.
        return i;
    }

    @Override
    public View getView(final int i, final View view, final ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listU = inflater.inflate(R.layout.lista_frases_usu, null);
        TextView tvList = listU.findViewById(R.id.textView);
        Button btnD = listU.findViewById(R.id.btnDel);
        tvList.setText(jugList.get(i).getPlayer());

        btnD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is deleted from the database before it is removed from the list,
                // because the index i refers to a different player once the removal shifts the
                // rows.
                db.deletePlayer(jugList.get(i));
                jugList.remove(i);
                CustomAdapterJug.this.notifyDataSetChanged();
            }
        });
        return (listU);
    }
}
