/*
 * Shows four fixed style previews in a two-column grid. onCreate builds the list once: the first
 * entry's flag is always true, and the other three take the "pay" flag from the "preferences_rm"
 * store. onViewCreated tints the title white when the "dark" flag in the "preferences" store is
 * set, then hands the list to StyleAdapter together with a ThemeOwner.
 */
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import welvolix.StyleAdapter;

import com.miritro.getdetails.truecallerhistory.callerhistory.WelvoLix.Model.ItemStyle;
import com.miritro.getdetails.truecallerhistory.callerhistory.R;

import java.util.ArrayList;

import app.theme.ThemeOwner;

public class ThemeFragment extends Fragment {
  public StyleAdapter adapter;
  public ArrayList<ItemStyle> styles;


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The list is built in onCreate, not on view creation, so it survives view recreation. A
    // change to "pay" is only seen when the fragment itself is created again.
    styles = new ArrayList<>();

    // A missing key reads as false, so the last three entries get false until "pay" is stored as
    // true.
    boolean pay = requireContext().getSharedPreferences("preferences_rm", Context.MODE_PRIVATE).getBoolean("pay", false);

    styles.add(new ItemStyle(R.drawable.im_pixel, true));
    styles.add(new ItemStyle(R.drawable.im_style_0, pay));
    styles.add(new ItemStyle(R.drawable.im_style_1, pay));
    styles.add(new ItemStyle(R.drawable.im_style4, pay));


  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_gestures, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    SharedPreferences pref = requireContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    // Only the dark case sets a colour. Otherwise the title keeps the colour from the layout.
    if (pref.getBoolean("dark", false))
      ((TextView) view.findViewById(R.id.tv_title_lag)).setTextColor(Color.WHITE);
    RecyclerView recyclerView = view.findViewById(R.id.rv);

    // The adapter uses the list built in onCreate.
    adapter = new StyleAdapter(styles, new ThemeOwner(4, this));
    // Two columns per row, as in the video grid.
    GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(layoutManager);
  }

}
