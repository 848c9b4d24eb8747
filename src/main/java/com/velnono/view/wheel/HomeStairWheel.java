/*
 * Binds a WheelView found inside the given view to a list of projects or combobox entries, and
 * reads back the chosen entry. Callers set the lists, then call initPicker, which looks up the
 * wheel and installs the adapter. getSelectedData and getSelectedIndex need initPicker to have run
 * first, or the wheel field is still null.
 */
package com.velnono.view.wheel;

import android.content.Context;
import android.view.View;

import com.velnono.app.android.R;
import com.oblania.sdk.model.Combobox;
import com.oblania.sdk.model.Project;

import java.util.ArrayList;
import java.util.List;

public class HomeStairWheel {

    private WheelView wvProject;

    /**
     * Copied onto the wheel by initPicker, so a change takes effect only when initPicker runs
     * again.
     */
    int text_size = 35;
    public List<Project> projectList = new ArrayList<>();
    private List<Combobox> comboboxList = new ArrayList<>();

    private Context context;

    private View view;
    public int screenheight;


    @SuppressWarnings("deprecation")
    public HomeStairWheel(Context context, View view) {
        super();
        this.view = view;
        this.context = context;
        setView(view);
    }


    public List<Combobox> getComboboxList() {
        return comboboxList;
    }

    public void setComboboxList(List<Combobox> comboboxList) {
        this.comboboxList = comboboxList;
    }

    public List<Project> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<Project> projectList) {
        this.projectList = projectList;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * 初始化滚轮选择器，优先使用项目列表，否则使用下拉选项列表
     */
    public void initPicker() {
        wvProject = (WheelView) view.findViewById(R.id.home_stair_wheel_project);
        // Projects win over combobox entries; if both lists are empty or null no adapter is set
        // and getSelectedData will fail.
        if (projectList!=null&&projectList.size()>0){
            wvProject.setAdapter(new StairAdapter(context, projectList));
        }else if (comboboxList!=null&&comboboxList.size()>0){
            wvProject.setAdapter(new StairAdapter(context, comboboxList, true));
        }

        wvProject.setCyclic(false);
        // Each initPicker call resets the selection to the first entry.
        wvProject.setCurrentItem(0);
        wvProject.TEXT_SIZE = text_size;
    }

    public String getSelectedData(){
        // Returns the display text of the current entry, a project name or combobox name depending
        // on which list the adapter was built from.
        return wvProject.getAdapter().getItem(wvProject.getCurrentItem());
    }

    public int getSelectedIndex(){
        return wvProject.getCurrentItem();
    }


}
