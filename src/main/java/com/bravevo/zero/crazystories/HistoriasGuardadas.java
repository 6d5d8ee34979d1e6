/*
 * Adds an incoming story to the database as a Historia, then lists every stored story through
 * Adapter in the reverse of the order the database returns them. The on-screen back button and the
 * system back button both lead to MainActivity.
 */
package com.bravevo.zero.crazystories;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Shows saved stories. When started with a "historia" extra, it stores that story before loading
 * the list, once: not again when the screen is recreated.
 */
public class HistoriasGuardadas extends AppCompatActivity {
    //Listview lista de objetos
    protected ListView lv;
    protected MySQLiteHelper db;
    /**
     * Read from the intent extra; elements 0 and 1 become the Historia's two constructor
     * arguments, so the list needs at least two entries.
     */
    protected ArrayList<String> historia;
    protected int listrowposition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historias_guardadas);

        db = new MySQLiteHelper(HistoriasGuardadas.this);
        // The intent survives recreation, so without the null check a rotation would store the
        // same story again.
        if (savedInstanceState == null && getIntent().getSerializableExtra("historia")!=null){
            historia = (ArrayList<String>) getIntent().getSerializableExtra("historia");
            db.addHistoria(
                    new Historia(historia.get(0),historia.get(1)));
        }
        final Button btnAtras = findViewById(R.id.btnatras);
        btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                Intent intent = new Intent(HistoriasGuardadas.this, MainActivity.class);
                // No finish here, so this screen stays on the back stack, unlike in onBackPressed.
                startActivity(intent);
            }
        });

        lv = findViewById(R.id.lista);
        lv.setBackgroundResource(R.drawable.customshape);
        ArrayList<Historia>historiaArrayList = db.getAllHistorias();
        // The list is reversed in place and Adapter shares it, so deletes use the reversed index;
        // if the database returns A, B, C, the rows show C, B, A.
        Collections.reverse(historiaArrayList);
        Adapter adapter = new Adapter(this,R.layout.list_historia,historiaArrayList);
        lv.setAdapter(adapter);
    }
    @Override
    public void onBackPressed() {
        // Back opens MainActivity and finishes this screen.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
