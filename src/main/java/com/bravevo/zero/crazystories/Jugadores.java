package com.bravevo.zero.crazystories;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Player setup. It adds names to the database and to the shared list, and requires at least two
 * players before opening Config.
 */
public class Jugadores extends AppCompatActivity {
    //Clase de la base de datos
    protected MySQLiteHelper db;
    //Defino un objeto de la lista de Jugadores, base de datos
    protected ArrayList<Player> jugadorArrayList;
    protected CustomAdapterJug adapterJug;
    protected ListView lV;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jugadores);
        //Asigno el botón a una variable
        final Button btnAdd = findViewById(R.id.addBtn);
        TextView tv = findViewById(R.id.texto1);


        //Inicializamos el objeto DB
        db = new MySQLiteHelper(this);
        //Inicializamos la ListView
        lV = findViewById(R.id.listPlayers);
        //Inicializamos el arrayList con los datos de todos los objetos player
        jugadorArrayList = db.getAllPlayers();
        // The adapter gets this same list object. Inserts here and deletes in the adapter stay in
        // sync without reloading from the database.
        adapterJug = new CustomAdapterJug(this,jugadorArrayList);
        lV.setAdapter(adapterJug);
        //Declaramos el editText como una variable
        final EditText campoTexto = findViewById(R.id.inputNombre);
        //CreoMetodo 1 que responde a la interacción con el botón
        btnAdd.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    //Método 2 que nos responde al click con el botón
                    //En la función le damos un nombre genérico, en este caso v (adaptable)
                    public void onClick(View v) {
                        // Only an exactly empty field is rejected. Text made only of spaces is
                        // saved as a name.
                        if (campoTexto.getText().toString().equals("")){
                            String aviso = getString(R.string.aviso1);
                            Toast.makeText(getApplicationContext(), aviso,Toast.LENGTH_SHORT).show();
                        } else {
                            String str = campoTexto.getText().toString();
                            //Introduce el player previamente por teclado.
                            Player player = new Player();
                            player.setPlayer(str);
                            //Introduce en la primera posición el último player
                            jugadorArrayList.add
                                    (0, player);
                            //Metemos el nuevo jugador en la base de datos
                            db.addPlayer(player);
                            //Vaciamos el campo de texto
                            campoTexto.setText("");
                            //Notificamos al adapter
                            adapterJug.notifyDataSetChanged();
                        }
                    }
                }
        );
        final Button btnStart = findViewById(R.id.startBtn);
        btnStart.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    //Método 2 que nos responde al click con el botón
                    //En la función le damos un nombre genérico, en este caso v (adaptable)
                    public void onClick(View v) {
                        // The count is checked before any name still in the field is added. A
                        // pending name does not count toward the minimum of two.
                        if (jugadorArrayList.size()<2){
                            String aviso = getString(R.string.aviso2);
                            Toast.makeText(getApplicationContext(), aviso,Toast.LENGTH_SHORT).show();
                        } else {
                            // A name left in the field is saved exactly as the Add button would
                            // save it, before moving on to Config.
                            if (!campoTexto.getText().toString().equals("")) {
                                String str = campoTexto.getText().toString();
                                //Introduce el player previamente por teclado.
                                Player player = new Player();
                                player.setPlayer(str);
                                //Introduce en la primera posición el último player
                                jugadorArrayList.add
                                        (0, player);
                                //Metemos el nuevo jugador en la base de datos
                                db.addPlayer(player);
                                //Vaciamos el campo de texto
                                campoTexto.setText("");
                                //Notificamos al adapter
                                adapterJug.notifyDataSetChanged();
                            }
                                //Declaramos una variable intent para indicar cual es la actividad
                                Intent intent = new Intent(Jugadores.this, Config.class);
                                //indicamos que ese va a ser en mí desplazamiento
                                startActivity(intent);
                        }
                    }
                }
        );
    }
}
