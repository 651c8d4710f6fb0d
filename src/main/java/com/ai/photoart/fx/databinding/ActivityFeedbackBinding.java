/*
 * Binds the feedback screen's layout to typed view references. inflate builds
 * R.layout.activity_feedback and passes the root to bind. bind looks up twelve child views by id
 * and hands them, with the root, to the private constructor. bind is the only way an instance gets
 * made, so every public field is non-null once a binding exists. If any id is absent, bind throws
 * a NullPointerException naming the first missing one, and no partial binding is ever returned.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * The layout root returned by getRoot. It is private, so callers reach it only through that
     * method.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout actionGroup;

    @NonNull
    public final RecyclerView attachmentList;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView contentCountText;

    /**
     * Nothing in this class connects this input to contentCountText; any character count shown
     * there has to be wired up by the caller.
     */
    @NonNull
    public final EditText contentInput;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final LinearLayout formGroup;

    @NonNull
    public final LinearLayout inputGroup;

    @NonNull
    public final RecyclerView issueTypeList;

    /**
     * Declared as a TextView rather than a Button, so only TextView members are reachable through
     * this field without a cast.
     */
    @NonNull
    public final TextView submitButton;

    @NonNull
    public final LinearLayout successGroup;

    /**
     * Private so that instances come only from bind, which has already checked each argument for
     * null before calling.
     */
    private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionGroup, @NonNull RecyclerView attachmentList, @NonNull ImageView backButton, @NonNull ImageView closeButton, @NonNull TextView contentCountText, @NonNull EditText contentInput, @NonNull EditText emailInput, @NonNull LinearLayout formGroup, @NonNull LinearLayout inputGroup, @NonNull RecyclerView issueTypeList, @NonNull TextView submitButton, @NonNull LinearLayout successGroup) {
        this.rootView = rootView;
        this.actionGroup = actionGroup;
        this.attachmentList = attachmentList;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.contentCountText = contentCountText;
        this.contentInput = contentInput;
        this.emailInput = emailInput;
        this.formGroup = formGroup;
        this.inputGroup = inputGroup;
        this.issueTypeList = issueTypeList;
        this.submitButton = submitButton;
        this.successGroup = successGroup;
    }

    /**
     * Covariant override: ViewBinding declares a View return, and this narrows it to the
     * ConstraintLayout root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build LayoutParams from, so the root's
        // layout_* attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout root itself rather than
        // the parent, and that root is what bind needs. Passing parent still lets the inflater
        // create LayoutParams for the root.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        // When attachToParent is true, parent must be non-null. The single-argument overload
        // passes false, so this branch never runs from there.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is set before each search, so at any break it names the view that was just not found.
        // ViewBindings.findChildViewById searches below the root, not the root itself. Its generic
        // result is cast to the declared type, so a view with the right id but another class
        // throws ClassCastException instead of breaking here.
        missingId: {
            id = R.id.action_group;
            LinearLayout actionGroup = ViewBindings.findChildViewById(rootView, id);
            if (actionGroup == null) {
                break missingId;
            }

            // Lookups run in alphabetical order of id name. If both attachment_list and
            // email_input are absent, only attachment_list is reported.
            id = R.id.attachment_list;
            RecyclerView attachmentList = ViewBindings.findChildViewById(rootView, id);
            if (attachmentList == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.content_count_text;
            TextView contentCountText = ViewBindings.findChildViewById(rootView, id);
            if (contentCountText == null) {
                break missingId;
            }

            id = R.id.content_input;
            EditText contentInput = ViewBindings.findChildViewById(rootView, id);
            if (contentInput == null) {
                break missingId;
            }

            id = R.id.email_input;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.form_group;
            LinearLayout formGroup = ViewBindings.findChildViewById(rootView, id);
            if (formGroup == null) {
                break missingId;
            }

            id = R.id.input_group;
            LinearLayout inputGroup = ViewBindings.findChildViewById(rootView, id);
            if (inputGroup == null) {
                break missingId;
            }

            id = R.id.issue_type_list;
            RecyclerView issueTypeList = ViewBindings.findChildViewById(rootView, id);
            if (issueTypeList == null) {
                break missingId;
            }

            id = R.id.submit_button;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.success_group;
            LinearLayout successGroup = ViewBindings.findChildViewById(rootView, id);
            if (successGroup == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed. The cast requires a ConstraintLayout
            // root; any other class throws ClassCastException at this point.
            return new ActivityFeedbackBinding((ConstraintLayout) rootView, actionGroup, attachmentList, backButton, closeButton, contentCountText, contentInput, emailInput, formGroup, inputGroup, issueTypeList, submitButton, successGroup);
        }
        // getResourceName returns the "package:type/entry" form, so a missing submit_button yields
        // a name ending in ":id/submit_button".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
