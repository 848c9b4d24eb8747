/*
 * Presents either combobox names or project names to a wheel. The three-argument constructor with
 * combo true uses the combobox list, and the two-argument one uses the project list. The context
 * arguments are not kept.
 */
package com.velnono.view.wheel;

import android.content.Context;

import com.oblania.sdk.model.Combobox;
import com.oblania.sdk.model.Project;

import java.util.List;

public class StairAdapter implements WheelAdapter {

    private List<Combobox> comboboxList;
    private boolean combo;
    private List<Project> projectList;

    /**
     * Passing combo false here leaves both used lists null, so the adapter reports zero items.
     */
    public StairAdapter(Context context, List<Combobox> comboboxList, boolean combo) {
        this.comboboxList = comboboxList;
        this.combo = combo;
    }

    public StairAdapter(Context context, List<Project> projectList) {
        this.projectList = projectList;
    }

    @Override
    public int getItemsCount() {
        int count = 0;
        if (combo){
            if (comboboxList!=null){
                count = comboboxList.size();
            }
        }else {
            if (projectList!=null){
                count = projectList.size();
            }
        }
        return count;
    }

    @Override
    public String getItem(int index) {
        // Null entries, out-of-range indexes and other exceptions give an empty string instead of
        // failing; the exception is printed.
        String item = "";
        try {
            if (combo){
                if (comboboxList.get(index)==null){
                    item = "";
                }else {
                    item = comboboxList.get(index).getName();
                }
            }else {
                if (projectList.get(index)==null){
                    item = "";
                }else {
                    item = projectList.get(index).getProjectName();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return item;
    }

    @Override
    public int getMaximumLength() {
        return 0;
    }
}
