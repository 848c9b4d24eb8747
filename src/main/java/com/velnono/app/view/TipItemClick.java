/*
 * Callback receiving the view tapped in InputDialog and TimeSlectedDialog.
 */
package com.velnono.app.view;

import android.view.View;

public interface TipItemClick {

	public void TipClick(View view);

}
