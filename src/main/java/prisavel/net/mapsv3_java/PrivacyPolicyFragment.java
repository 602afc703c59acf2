/*
 * A dialog fragment that shows a fixed data-usage privacy statement, headed by the app name from
 * BuildConfig. It inflates the shared privacy-policy layout, puts the whole statement into its
 * single TextView, and shows the host's action bar titled "Privacy Policy" from onStart until
 * onStop. The statement text is built in code, not loaded from resources, so changing the wording
 * means changing this class.
 */
package prisavel.net.mapsv3_java;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

/**
 * The no-argument constructor stays public so the fragment framework can recreate the fragment
 * after a configuration change or process restore.
 */
public class PrivacyPolicyFragment extends DialogFragment {

    public PrivacyPolicyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The override adds nothing to the superclass behaviour and only forwards the saved state.
        super.onCreate(savedInstanceState);
    }

    /**
     * The same layout serves the credits fragment, so any change to it affects both screens.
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

        // The layout must hold a view with this id, or findViewById returns null and the setText
        // call below fails.
        TextView textView = view.findViewById(R.id.textView);

        // Only the first line takes a value from BuildConfig, the app name, so the heading follows
        // the build, while the rest of the statement is literal text.
        String text = BuildConfig.APP_NAME_FIELD + " Data Usage Privacy Policy\n" +
                "Application Privacy Statement\n" +
                "\n" +
                "Summary : This app DOES NOT COLLECT ANY DATA. This is an offline app.\n" +
                "\n" +
                "\n" +
                "This privacy statement (“Privacy Statement”) applies to the treatment of personally identifiable information submitted by, or otherwise obtained from, you in connection with the associated application (“Application”). The Application is provided by \"Lantern Works\" (and may be provided by \"Lantern Works\" on behalf of a \"Lantern Works\" licensor or partner (“Application Partner”). By using or otherwise accessing the Application, you acknowledge that you accept the practices and policies outlined in this Privacy Statement.\n" +
                "\n" +
                "WHAT PERSONAL INFORMATION DOES \"Lantern Works\" COLLECT?\n" +
                "\n" +
                "This application works as an offline app. This app does not send any data to a developer backend. All the location data collected from the app are only saved inside the app. Thus, \"Lantern Works\" does not collect any data from this application. Every data collected from user ( your location, your places search queries) are only saved inside the application. All these data will be deleted when you uninstall the application.\n" +
                "\n" +
                "APPLICATION PARTNER TREATMENT OF PERSONAL INFORMATION.\n" +
                "\n" +
                "\"Lantern Works\" will not provide personal information to the applicable Application Partner.\n" +
                "\n" +
                "WILL \"Lantern Works\" SHARE ANY OF THE PERSONAL INFORMATION IT RECEIVES?\n" +
                "\n" +
                "\"Lantern Works\" will not provide any personal information it receives.\n" +
                "\n" +
                "THIRD PARTY APPLICATIONS/WEBSITES.\n" +
                "\n" +
                "The Application will not permit you to link to other applications or websites.\n" +
                "\n" +
                "CHANGES TO THIS PRIVACY STATEMENT.\n" +
                "\n" +
                "\"Lantern Works\" may amend this Privacy Statement from time to time. Use of information we collect now is subject to the Privacy Statement in effect at the time such information is used. If we make changes in the way we use personal information, we will notify you by posting an announcement on our Site. Users are bound by any changes to the Privacy Statement when he or she uses or otherwise accesses the Application after such changes have been first posted.\n" +
                "\n" +
                "QUESTIONS OR CONCERNS.\n" +
                "\n" +
                "If you have any questions or concerns regarding privacy on our Website, please send us a detailed message at privacy@lanternworks.example. We will make every effort to resolve your concerns.\n" +
                "\n" +
                "Effective Date: May 10, 2019";
        textView.setText(text);
    }

    /**
     * The casts assume the host is an AppCompatActivity that has a support action bar, because
     * neither the activity nor getSupportActionBar() is checked before use.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Privacy Policy");
    }

    /**
     * The bar is hidden again on stop, so other screens of the host see it hidden unless they show
     * it themselves.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
    }
}
