/*
 * Shows a help screen as an expandable list. onCreate fills three section titles and their entries
 * in cargarDatos, then hands them to the inner adapter, which the list queries for counts, titles
 * and row views. The data is nested three deep: hijos holds one list per section, each of those
 * holds one list per entry, and each entry list carries its text at index 0. The lists are built
 * once in onCreate and only read afterwards.
 */
package a.dev04.basketboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ExpandableListView_Personalizado extends Activity
{
     /**
      * Section titles; index i matches hijos.get(i).
      */
     private ArrayList<String> grupos = null;
     /**
      * For each section, a list of entries; each entry is itself a list whose first string is the
      * text shown.
      */
     private ArrayList<ArrayList<ArrayList<String>>> hijos = null;
     
	@Override
     public void onCreate(Bundle savedInstanceState)
     {
          super.onCreate(savedInstanceState);
          // The layout must contain ExpandableListView01, or the cast and setAdapter below fail.
          setContentView(R.layout.main);
          
          ExpandableListView l = (ExpandableListView) findViewById(R.id.ExpandableListView01);
          
          // Must run before the adapter is created, because the adapter reads grupos and hijos
          // from this activity.
          cargarDatos();
          miExpandableAdapter adaptador = new miExpandableAdapter(this, grupos, hijos);
          
          l.setAdapter(adaptador);   
     }
     
     // Fills the help sections (grupos) and the entries shown under each one (hijos)
     private void cargarDatos()
     {
       grupos= new ArrayList<String>();
       hijos= new ArrayList<ArrayList<ArrayList<String>>>();
       
       grupos.add("Teams, Buzzer Beater");
       grupos.add("Change Timers");
       grupos.add("Score, Period, and Fouls");
       
        hijos.add(new ArrayList<ArrayList<String>>());
        hijos.get(0).add(new ArrayList<String>());
        hijos.get(0).get(0).add("Team's name: To change team’s name just touch the Team's name and enter the new name in the text field.");

        hijos.get(0).add(new ArrayList<String>());
        hijos.get(0).get(1).add("Buzzer Beater On Demand: Press the Buzzer Beater button for more than one second.");
        
        hijos.get(0).add(new ArrayList<String>());
        // This third entry of the first section holds an empty string, so it shows as a blank row
        // but still counts in getChildrenCount(0), which returns 3.
        hijos.get(0).get(2).add("");
        
        hijos.add(new ArrayList<ArrayList<String>>());
        hijos.get(1).add(new ArrayList<String>());
        hijos.get(1).get(0).add("Game Time: To Change the Time press the timer for more than one second and enter the new time for each period. To start or Pause the game just touch the Timer in the top of the screen.");
        
        hijos.get(1).add(new ArrayList<String>());
        hijos.get(1).get(1).add("Shot Clock: To start or Pause the ShotClock just touch the ShotClock at the center of the screen.");
        
        hijos.get(1).add(new ArrayList<String>());
        hijos.get(1).get(2).add("Reset ShotClock to 24s or 14s:, you can reset the shotclock to 24 or 14 when requiered in the game, just touch one of the buttons at the left with the seconds required.");
        
        hijos.add(new ArrayList<ArrayList<String>>());
        hijos.get(2).add(new ArrayList<String>());
        hijos.get(2).get(0).add("Score: to add two points just touch under the team that score and by default two points will be added. You can also add 1 or 3 points using the buttons below the main score. ");
       
        hijos.get(2).add(new ArrayList<String>());
        hijos.get(2).get(1).add("Pediod: Just touch the Period Label to change from one Period to another, please take in consideration that the fouls will reset to 0 again.");
        
        hijos.get(2).add(new ArrayList<String>());
        hijos.get(2).get(2).add("Fouls: To add a foul, touch the foul label or number that belong to the team who commited the foul, by default fouls are restarted at 5 per Period.");
       }

     /**
      * Adapter backed by position-indexed lists, so group and child ids are simply their
      * positions.
      */
     public class miExpandableAdapter extends BaseExpandableListAdapter{
     private Context context;
     private ArrayList<String> groups;
     private ArrayList<ArrayList<ArrayList<String>>> children;

          public miExpandableAdapter(Context context, ArrayList<String> groups, ArrayList<ArrayList<ArrayList<String>>> children)
          {
               this.context = context;
               // The adapter's fields are taken from the activity's lists, which cargarDatos has
               // already filled.
               this.groups = grupos;
               this.children = hijos;
          }

          @Override
          public boolean areAllItemsEnabled() {
               return true;
          }
          
          @Override
          public ArrayList<String> getChild(int numGrupo, int numHijo) {
               // Returns the whole entry list, not a string; getChildView takes its element 0.
               return children.get(numGrupo).get(numHijo);
          }
     
          @Override
          public long getChildId(int numGrupo, int numHijo) {
               // Child ids repeat across groups, since each section has ids 0 to 2; only the pair
               // of group and child positions is unique.
               return numHijo;
          }
     
          @Override
          public View getChildView(int numGrupo, int numHijo, boolean isLastChild, View view,
                    ViewGroup parent)
          {
               // Example: group 1, child 2 reads hijos.get(1).get(2).get(0), the shot clock reset
               // text. An entry list with no element would throw here.
               String hijo = getChild(numGrupo, numHijo).get(0);
               
               // A recycled row is reused as it is and only a missing one is inflated; both get
               // their text set below.
               if(view == null){
                    LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated without a parent; the list attaches the returned row itself.
                    view = inf.inflate(R.layout.expandablelistview_hijo, null);
               }
               
               TextView hijotxt = (TextView) view.findViewById(R.id.TextViewHijo01);
               hijotxt.setText(hijo);
               return view;
          }

     
          @Override
          public int getChildrenCount(int numGrupo) {
               // Counts entry lists, not strings, so each entry becomes one row.
               return children.get(numGrupo).size();
          }
     
          @Override
          public String getGroup(int numGrupo) {
               return groups.get(numGrupo);
          }
     
          @Override
          public int getGroupCount() {
               return groups.size();
          }
     
          @Override
          public long getGroupId(int numGrupo) {
               return numGrupo;
          }
     
          @Override
          public View getGroupView(int numGrupo, boolean isExpanded, View view,
                    ViewGroup parent) {
               String grupo = getGroup(numGrupo);
               
               // Same recycling as child rows: a new view is inflated only when none is passed in.
               if(view == null){
                 LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inf.inflate(R.layout.expandablelistview_grupo, null);
              }
               
               TextView grouptxt = (TextView) view.findViewById(R.id.TextViewGrupo);
               grouptxt.setText(grupo);
               return view;
          }
     
          @Override
          public boolean hasStableIds() {
               // True holds because ids are positions and the lists do not change after onCreate.
               return true;
          }

          @Override
          public boolean isChildSelectable(int arg0, int arg1) {
               // Every entry row reports itself selectable; no click handling for children is set
               // in this class.
               return true;
          }
     
     }

}
