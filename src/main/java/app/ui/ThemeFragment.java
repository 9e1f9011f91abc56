package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.l_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import welvolix.StyleAdapter;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Model.ItemStyle;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.util.ArrayList;

import listeners.ThemeOwner;

/**
 * Shows call-screen styles in a two-column grid. The first style always gets true; the others take
 * the "pay" flag.
 */
public class ThemeFragment extends l_2 {
  public static final int defaultState = 0;
  public StyleAdapter adapter;
  public ArrayList<ItemStyle> styles;


  @Override
  public void I(@Nullable Bundle savedInstanceState) {
    super.I(savedInstanceState);
    styles = new ArrayList<>();

    // "pay" is read from "preferences_rm", while the dark flag below comes from "preferences".
    // These are two separate files.
    boolean pay = z().getSharedPreferences("preferences_rm", Context.MODE_PRIVATE).getBoolean("pay", false);

    // Insertion order is the grid order.
    styles.add(new ItemStyle( R.drawable.im_pixel, true));
    styles.add(new ItemStyle( R.drawable.im_style_0, pay));
    styles.add(new ItemStyle( R.drawable.im_style_1,  pay));
    styles.add(new ItemStyle( R.drawable.im_style4, pay));


  }

  @Override
  public View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_gestures, container, false);
  }

  @Override
  public void T(View view) {
    SharedPreferences pref = z().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    // The title turns white only when dark is set. Otherwise it keeps the layout's color.
    if (pref.getBoolean("dark", false))
      ((TextView) view.findViewById(R.id.tv_title_lag)).setTextColor(Color.WHITE);
    RecyclerView recyclerView =  view.findViewById(R.id.rv);

    x();
    // The adapter uses the list built in I.
    adapter = new StyleAdapter(styles,new ThemeOwner(4,this));
    x();
    GridLayoutManager layoutManager = new GridLayoutManager(2);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(layoutManager);
  }

}
