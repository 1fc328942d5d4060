/*
 * Builds a styled alert dialog with one positive button whose press is passed back to the host
 * activity through OnFragmentInteractionListener. onAttach casts the host to the listener and
 * onDetach clears it, so the button callback depends on the fragment being attached between the
 * two. The button is styled in an OnShowListener because AlertDialog.getButton returns a button
 * only once the dialog has been shown. In MultiplicationActivity, the callback plays a click,
 * dismisses the dialog and loads the next question.
 */
package com.branovex.kidsmath;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

public class PopupDialogFragment extends DialogFragment {
    public PopupDialogFragment() {
        // Required empty public constructor
    }

    //Host activity will implement this interface to receive event callbacks
    public interface OnFragmentInteractionListener {

        /**
         * Receives this fragment itself, so the host can dismiss it and react to the press.
         */
        public void onDialogClick(DialogFragment dialog);
    }

    protected  OnFragmentInteractionListener mListener;
    protected RatingBar ratingBar;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Declared final so the anonymous show listener below can capture it; it is loaded again
        // each time the dialog is created.
        final Typeface margarine = Typeface.createFromAsset(getActivity().getAssets(), "font/margarine.ttf");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.dialog);
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // A null parent is passed because the builder, not a view group, becomes the owner of the
        // inflated layout.
        View view = inflater.inflate(R.layout.fragment_popup_dialog, null);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout

        builder.setView(view)
                // Add action buttons
                .setPositiveButton(R.string.next_question, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Goes through the host stored by onAttach rather than doing any work in
                        // the fragment.
                        mListener.onDialogClick(PopupDialogFragment.this);
                    }
                });
        final AlertDialog alert = builder.create();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button btnPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                // COMPLEX_UNIT_PX is used because getDimension already returns pixels, so the size
                // is not scaled a second time.
                btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_button));
                btnPositive.setBackground(getResources().getDrawable(R.drawable.layout));
                btnPositive.setTypeface(margarine);
                btnPositive.setTextColor(getResources().getColor(R.color.light_yellow));
            }
        });

        return alert;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Any host that does not implement the interface fails here, when the fragment is
            // attached, rather than later on a button press.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding on to an activity it is no longer
        // attached to.
        mListener = null;
    }

}
