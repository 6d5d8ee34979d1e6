/*
 * Plain data holder with no checks or copying: the two-argument constructor is for a story not yet
 * stored, so its id stays 0 until someone sets the key, as happens when rows are read back.
 */
package com.bravevo.zero.crazystories;

/**
 * A stored story: id is its key in the historias table, nombre the name it was saved under and
 * texto the story itself.
 */
public class Historia {
    private int id;
    private String nombre;
    private String texto;

    public Historia() {
    }

    public Historia(String nombre, String texto) {
        this.nombre = nombre;
        this.texto = texto;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }
}
