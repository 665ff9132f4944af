/*
 * Holds direct references to every widget of a form screen so callers can reach them without view
 * lookups. The constructor passes the binding component, root view and local field count to
 * BindingBase, then copies each widget argument into the public final field of the same name. No
 * listeners, data or rebinding logic live here. The class is abstract, so a concrete subclass must
 * build the widgets and pass them in the exact parameter order. Because every field is final, the
 * widget set is fixed for the life of the instance.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so it cannot be created directly; a subclass supplies the widgets and any binding
 * behaviour beyond what BindingBase provides.
 */
public abstract class FormLayoutBinding extends BindingBase {

    /**
     * Parameters are positional and many share a type: eight MaterialButtons and sixteen
     * TextInputEditTexts. Swapping two arguments of the same type still compiles but wires the
     * wrong widget to a field, so callers must keep the declared order.
     */
    public FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout linearContainer
        , com.google.android.material.button.MaterialButton btnExit
        , com.google.android.material.button.MaterialButton btnPhoto1
        , com.google.android.material.button.MaterialButton btnPhoto2
        , com.google.android.material.button.MaterialButton btnPhoto3
        , com.google.android.material.button.MaterialButton btnPhoto4
        , com.google.android.material.button.MaterialButton btnClear
        , com.google.android.material.button.MaterialButton btnMore
        , com.google.android.material.button.MaterialButton btnSubmit
        , com.google.android.material.textfield.TextInputEditText etAddress
        , com.google.android.material.textfield.TextInputEditText etContact
        , com.google.android.material.textfield.TextInputEditText etDays
        , com.google.android.material.textfield.TextInputEditText etEmail
        , com.google.android.material.textfield.TextInputEditText etEndDate
        , com.google.android.material.textfield.TextInputEditText etFemale
        , com.google.android.material.textfield.TextInputEditText etLocation
        , com.google.android.material.textfield.TextInputEditText etMale
        , com.google.android.material.textfield.TextInputEditText etProgramName
        , com.google.android.material.textfield.TextInputEditText etRemarks
        , com.google.android.material.textfield.TextInputEditText etStartDate
        , com.google.android.material.textfield.TextInputEditText tvState
        , com.google.android.material.textfield.TextInputEditText etTrainerName
        , com.google.android.material.textfield.TextInputEditText etTrainingIncharge
        , com.google.android.material.textfield.TextInputEditText etTrainingName
        , com.google.android.material.textfield.TextInputEditText tvUnionName
        , androidx.appcompat.widget.AppCompatImageView ivPhoto1
        , androidx.appcompat.widget.AppCompatImageView ivPhoto2
        , androidx.appcompat.widget.AppCompatImageView ivPhoto3
        , androidx.appcompat.widget.AppCompatImageView ivPhoto4
        , android.widget.LinearLayout secondaryContainer
        , androidx.appcompat.widget.AppCompatSpinner spinCategory
        , androidx.appcompat.widget.AppCompatSpinner spinProvider
        , androidx.appcompat.widget.AppCompatSpinner spinType
        , android.widget.TextView tvPhotoId1
        , android.widget.TextView tvPhotoId2
        , android.widget.TextView tvPhotoId3
        , android.widget.TextView tvPhotoId4
        , android.widget.TextView tvTitle
        , android.widget.RelativeLayout toolbar
    ) {
        // The base constructor runs before any field below is assigned, so anything it does during
        // construction sees these final fields as still null.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as given, with no null check, so a null passed in stays null in
        // the matching field for the life of the instance.
        this.linearContainer = linearContainer;
        this.btnExit = btnExit;
        this.btnPhoto1 = btnPhoto1;
        this.btnPhoto2 = btnPhoto2;
        this.btnPhoto3 = btnPhoto3;
        this.btnPhoto4 = btnPhoto4;
        this.btnClear = btnClear;
        this.btnMore = btnMore;
        this.btnSubmit = btnSubmit;
        this.etAddress = etAddress;
        this.etContact = etContact;
        this.etDays = etDays;
        this.etEmail = etEmail;
        this.etEndDate = etEndDate;
        this.etFemale = etFemale;
        this.etLocation = etLocation;
        this.etMale = etMale;
        this.etProgramName = etProgramName;
        this.etRemarks = etRemarks;
        this.etStartDate = etStartDate;
        this.tvState = tvState;
        this.etTrainerName = etTrainerName;
        this.etTrainingIncharge = etTrainingIncharge;
        this.etTrainingName = etTrainingName;
        this.tvUnionName = tvUnionName;
        this.ivPhoto1 = ivPhoto1;
        this.ivPhoto2 = ivPhoto2;
        this.ivPhoto3 = ivPhoto3;
        this.ivPhoto4 = ivPhoto4;
        this.secondaryContainer = secondaryContainer;
        this.spinCategory = spinCategory;
        this.spinProvider = spinProvider;
        this.spinType = spinType;
        this.tvPhotoId1 = tvPhotoId1;
        this.tvPhotoId2 = tvPhotoId2;
        this.tvPhotoId3 = tvPhotoId3;
        this.tvPhotoId4 = tvPhotoId4;
        this.tvTitle = tvTitle;
        this.toolbar = toolbar;
    }
    /**
     * Fields mirror the constructor parameters one to one and are public, so other classes read
     * widgets straight off the binding rather than through getters.
     */
    public final android.widget.LinearLayout linearContainer;
    public final com.google.android.material.button.MaterialButton btnExit;
    /**
     * Four of the eight buttons carry the numbers 1 to 4, as do the image views and photo id text
     * views further down.
     */
    public final com.google.android.material.button.MaterialButton btnPhoto1;
    public final com.google.android.material.button.MaterialButton btnPhoto2;
    public final com.google.android.material.button.MaterialButton btnPhoto3;
    public final com.google.android.material.button.MaterialButton btnPhoto4;
    public final com.google.android.material.button.MaterialButton btnClear;
    public final com.google.android.material.button.MaterialButton btnMore;
    public final com.google.android.material.button.MaterialButton btnSubmit;
    /**
     * Sixteen editable text inputs; tvState and tvUnionName are of this editable type too,
     * although they share the tv prefix with the plain TextView fields below.
     */
    public final com.google.android.material.textfield.TextInputEditText etAddress;
    public final com.google.android.material.textfield.TextInputEditText etContact;
    public final com.google.android.material.textfield.TextInputEditText etDays;
    public final com.google.android.material.textfield.TextInputEditText etEmail;
    public final com.google.android.material.textfield.TextInputEditText etEndDate;
    public final com.google.android.material.textfield.TextInputEditText etFemale;
    public final com.google.android.material.textfield.TextInputEditText etLocation;
    public final com.google.android.material.textfield.TextInputEditText etMale;
    public final com.google.android.material.textfield.TextInputEditText etProgramName;
    public final com.google.android.material.textfield.TextInputEditText etRemarks;
    public final com.google.android.material.textfield.TextInputEditText etStartDate;
    public final com.google.android.material.textfield.TextInputEditText tvState;
    public final com.google.android.material.textfield.TextInputEditText etTrainerName;
    public final com.google.android.material.textfield.TextInputEditText etTrainingIncharge;
    public final com.google.android.material.textfield.TextInputEditText etTrainingName;
    public final com.google.android.material.textfield.TextInputEditText tvUnionName;
    public final androidx.appcompat.widget.AppCompatImageView ivPhoto1;
    public final androidx.appcompat.widget.AppCompatImageView ivPhoto2;
    public final androidx.appcompat.widget.AppCompatImageView ivPhoto3;
    public final androidx.appcompat.widget.AppCompatImageView ivPhoto4;
    /**
     * A second LinearLayout alongside linearContainer; nothing in this class sets content or
     * visibility on either one.
     */
    public final android.widget.LinearLayout secondaryContainer;
    /**
     * The three spinners are stored as given; nothing here attaches an adapter or a selection
     * listener to them.
     */
    public final androidx.appcompat.widget.AppCompatSpinner spinCategory;
    public final androidx.appcompat.widget.AppCompatSpinner spinProvider;
    public final androidx.appcompat.widget.AppCompatSpinner spinType;
    public final android.widget.TextView tvPhotoId1;
    public final android.widget.TextView tvPhotoId2;
    public final android.widget.TextView tvPhotoId3;
    public final android.widget.TextView tvPhotoId4;
    public final android.widget.TextView tvTitle;
    /**
     * Typed as a RelativeLayout, so only layout and View methods are reachable through this field.
     */
    public final android.widget.RelativeLayout toolbar;
}
