/*
 * Pairs a first-letter heading with its provinces. Both fields stay null until set, so readers
 * must check provinces before iterating.
 */
package com.zalvarix.comes.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The provinces whose names start with one letter.
 */
public class ProvinceLetter implements Serializable {

    private String firstLetter;
    private List<Province> provinces;

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public List<Province> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<Province> provinces) {
        this.provinces = provinces;
    }
}
