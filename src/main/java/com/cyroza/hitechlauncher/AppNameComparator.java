/*
 * Orders app entries by name with the default-locale Collator, so sorting follows that locale's
 * text rules rather than raw character codes.
 */
package com.cyroza.hitechlauncher;

import java.text.Collator;
import java.util.Comparator;

import com.cyroza.hitechlauncher.model.AppEntry;

public class AppNameComparator implements Comparator<AppEntry> {
    private final Collator collator;

    public AppNameComparator(){
        collator= Collator.getInstance();
    }
    @Override
    public int compare(AppEntry a, AppEntry b) {
        return this.collator.compare(a.getName(), b.getName());

    }
}
