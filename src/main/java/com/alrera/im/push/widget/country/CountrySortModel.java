package com.alrera.im.push.widget.country;

/**
 * One country of the picker: its name in the app's language, its dialling code with "+", e.g.
 * "+86", and the upper-case letter it is sorted and indexed under ("#" for none).
 */
public class CountrySortModel {
    public String countryName;
    public String countryNumber;
    public String sortLetters;

    public CountrySortModel(String countryName, String countryNumber, String sortLetters) {
        this.countryName = countryName;
        this.countryNumber = countryNumber;
        this.sortLetters = sortLetters;
    }
}
