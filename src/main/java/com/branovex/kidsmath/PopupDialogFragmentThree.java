/*
 * Shows an alert dialog with a custom layout and a single positive button that reports its press
 * to the host activity through its own OnFragmentInteractionListener. The host is taken in
 * onAttach by casting the activity and is cleared in onDetach. The button's text size, background,
 * font and white text colour are applied in an OnShowListener, because the button exists only
 * after the dialog is shown. MultiplicationActivity opens this dialog from its countdown's
 * onFinish. Its onDialogClickTwo dismisses the dialog and shakes the image without loading a new
 * question.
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
import android.widget.Button;

public class PopupDialogFragmentThree extends DialogFragment {
    public PopupDialogFragmentThree() {
        // Required empty public constructor
    }

    //Host activity will implement this interface to receive event callbacks
    public interface OnFragmentInteractionListener {
        /**
         * Has the same name as the method MultiplicationActivity uses for its wrong-answer dialog,
         * so one host method serves both dialogs.
         */
        public void onDialogClickTwo(DialogFragment dialogTwo);
    }

    protected  OnFragmentInteractionListener mListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Final so that the anonymous show listener can use it for the button's font.
        final Typeface margarine = Typeface.createFromAsset(getActivity().getAssets(), "font/margarine.ttf");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.dialog);
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(inflater.inflate(R.layout.custom_popup_3, null))
                // Add action buttons
                .setPositiveButton(R.string.practice, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Passes this fragment to the host, which is responsible for dismissing
                        // it.
                        mListener.onDialogClickTwo(PopupDialogFragmentThree.this);
                    }
                });
        final AlertDialog alert = builder.create();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button btnPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                // getDimension already converts the resource to pixels, so the size is given in
                // raw pixel units.
                btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_button));
                // Uses this dialog's own background drawable, unlike the one used by the
                // next-question dialog.
                btnPositive.setBackground(getResources().getDrawable(R.drawable.layout_dialog_three));
                btnPositive.setTypeface(margarine);
                btnPositive.setTextColor(getResources().getColor(R.color.white));
            }
        });
        return alert;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A ClassCastException here means the host activity lacks onDialogClickTwo, and the
            // error message names that activity.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer refers to the activity after it has been detached.
        mListener = null;
    }

}
