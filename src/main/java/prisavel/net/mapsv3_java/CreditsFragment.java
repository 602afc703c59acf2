/*
 * A dialog fragment that shows a fixed credits text in the privacy-policy layout. While the
 * fragment is started, it shows the host's action bar titled "Credits", and it hides the bar again
 * when stopped. Both the title and the text are hard-coded rather than taken from resources.
 */
package prisavel.net.mapsv3_java;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

public class CreditsFragment extends DialogFragment {

    public CreditsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This fragment reuses the privacy-policy layout, so that layout must keep a TextView with id
     * textView for onViewCreated to fill.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView textView = view.findViewById(R.id.textView);

        // The text is plain, with no markup, and the trailing empty string only ends the
        // concatenation.
        String text = "Phnom-penh Offline Map Credits \n" +
                "\n" +
                "\n" +
                "Open Street Maps (https://www.openstreetmap.org/)\n" +
                "\n" +
                "Open Street Maps Contributors\n" +
                "\n" +
                "Graphhopper (https://www.graphhopper.com/)\n" +
                "\n" +
                "mapsforge (https://github.com/mapsforge/mapsforge)\n" +
                "\n" +
                "MAKI icons (https://labs.mapbox.com/maki-icons/)\n" +
                "\n" +
                "Google icons (https://fonts.google.com/icons)\n" +
                "\n" +
                "Google fonts (https://fonts.google.com)\n" +
                "\n" +
                "Wikivoyage guides (https://www.wikivoyage.org/)\n" +
                "\n" +
                "Wikivoyage English editors (https://en.wikivoyage.org/wiki/Special:RecentChanges)\n" +
                "\n" +
                "";
        textView.setText(text);
    }

    /**
     * This needs a host that is an AppCompatActivity with a support action bar, since both lines
     * cast getActivity() and call the bar directly.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Credits");
    }

    /**
     * Hiding the bar here pairs with showing it in onStart, so the bar is visible only while this
     * fragment is started.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
    }
}
