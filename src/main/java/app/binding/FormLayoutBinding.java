package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the views of one form layout. It keeps references only and binds no values
 * itself.
 */
public abstract class FormLayoutBinding extends BindingBase {

    /**
     * Subclasses pass views by position in this order. Most parameters share a type, so swapping
     * two buttons, edit fields, images, spinners or texts still compiles and silently points the
     * names at the wrong views.
     */
    public FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout linearContainer
        , com.google.android.material.button.MaterialButton btnFirst
        , com.google.android.material.button.MaterialButton btnSecond
        , com.google.android.material.button.MaterialButton btnThird
        , com.google.android.material.button.MaterialButton btnFourth
        , com.google.android.material.button.MaterialButton btnFifth
        , com.google.android.material.button.MaterialButton btnSixth
        , com.google.android.material.button.MaterialButton btnSeventh
        , com.google.android.material.button.MaterialButton btnEighth
        , com.google.android.material.textfield.TextInputEditText edtFieldOne
        , com.google.android.material.textfield.TextInputEditText edtFieldTwo
        , com.google.android.material.textfield.TextInputEditText edtFieldThree
        , com.google.android.material.textfield.TextInputEditText edtFieldFour
        , com.google.android.material.textfield.TextInputEditText edtFieldFive
        , com.google.android.material.textfield.TextInputEditText edtFieldSix
        , com.google.android.material.textfield.TextInputEditText edtFieldSeven
        , com.google.android.material.textfield.TextInputEditText edtFieldEight
        , com.google.android.material.textfield.TextInputEditText edtFieldNine
        , com.google.android.material.textfield.TextInputEditText edtFieldTen
        , com.google.android.material.textfield.TextInputEditText edtFieldEleven
        , com.google.android.material.textfield.TextInputEditText edtFieldTwelve
        , com.google.android.material.textfield.TextInputEditText edtFieldThirteen
        , com.google.android.material.textfield.TextInputEditText edtFieldFourteen
        , com.google.android.material.textfield.TextInputEditText edtFieldFifteen
        , com.google.android.material.textfield.TextInputEditText edtFieldSixteen
        , androidx.appcompat.widget.AppCompatImageView imageOne
        , androidx.appcompat.widget.AppCompatImageView imageTwo
        , androidx.appcompat.widget.AppCompatImageView imageThree
        , androidx.appcompat.widget.AppCompatImageView imageFour
        , android.widget.LinearLayout secondaryContainer
        , androidx.appcompat.widget.AppCompatSpinner spinnerOne
        , androidx.appcompat.widget.AppCompatSpinner spinnerTwo
        , androidx.appcompat.widget.AppCompatSpinner spinnerThree
        , android.widget.TextView textOne
        , android.widget.TextView textTwo
        , android.widget.TextView textThree
        , android.widget.TextView textFour
        , android.widget.TextView textFive
        , android.widget.RelativeLayout relativeContainer
    ) {
        // _localFieldCount is handed to ViewDataBinding unchanged, and this class adds no observed
        // fields of its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.linearContainer = linearContainer;
        this.btnExit = btnFirst;
        this.btnPhoto1 = btnSecond;
        this.btnPhoto2 = btnThird;
        this.btnPhoto3 = btnFourth;
        this.btnPhoto4 = btnFifth;
        this.btnClear = btnSixth;
        this.btnMore = btnSeventh;
        this.btnSubmit = btnEighth;
        this.et3 = edtFieldOne;
        this.et6 = edtFieldTwo;
        this.et7 = edtFieldThree;
        this.et5 = edtFieldFour;
        this.etEndDate = edtFieldFive;
        this.et9 = edtFieldSix;
        this.et10 = edtFieldSeven;
        this.et8 = edtFieldEight;
        this.et1 = edtFieldNine;
        this.et12 = edtFieldTen;
        this.etStartDate = edtFieldEleven;
        this.tvState = edtFieldTwelve;
        this.et11 = edtFieldThirteen;
        this.et4 = edtFieldFourteen;
        this.et2 = edtFieldFifteen;
        this.tvUnionName = edtFieldSixteen;
        this.ivPhoto1 = imageOne;
        this.ivPhoto2 = imageTwo;
        this.ivPhoto3 = imageThree;
        this.ivPhoto4 = imageFour;
        this.secondaryContainer = secondaryContainer;
        this.spinCategory = spinnerOne;
        this.spinProvider = spinnerTwo;
        this.spinType = spinnerThree;
        this.tvPhotoId1 = textOne;
        this.tvPhotoId2 = textTwo;
        this.tvPhotoId3 = textThree;
        this.tvPhotoId4 = textFour;
        this.tvTitle = textFive;
        this.toolbar = relativeContainer;
    }
    /**
     * Every field is final and assigned only in the constructor, so the view references never
     * change after construction. A null argument stays null for the life of the binding.
     */
    public final android.widget.LinearLayout linearContainer;
    public final com.google.android.material.button.MaterialButton btnExit;
    public final com.google.android.material.button.MaterialButton btnPhoto1;
    public final com.google.android.material.button.MaterialButton btnPhoto2;
    public final com.google.android.material.button.MaterialButton btnPhoto3;
    public final com.google.android.material.button.MaterialButton btnPhoto4;
    public final com.google.android.material.button.MaterialButton btnClear;
    public final com.google.android.material.button.MaterialButton btnMore;
    public final com.google.android.material.button.MaterialButton btnSubmit;
    public final com.google.android.material.textfield.TextInputEditText et3;
    public final com.google.android.material.textfield.TextInputEditText et6;
    public final com.google.android.material.textfield.TextInputEditText et7;
    public final com.google.android.material.textfield.TextInputEditText et5;
    public final com.google.android.material.textfield.TextInputEditText etEndDate;
    public final com.google.android.material.textfield.TextInputEditText et9;
    public final com.google.android.material.textfield.TextInputEditText et10;
    public final com.google.android.material.textfield.TextInputEditText et8;
    public final com.google.android.material.textfield.TextInputEditText et1;
    public final com.google.android.material.textfield.TextInputEditText et12;
    public final com.google.android.material.textfield.TextInputEditText etStartDate;
    public final com.google.android.material.textfield.TextInputEditText tvState;
    public final com.google.android.material.textfield.TextInputEditText et11;
    public final com.google.android.material.textfield.TextInputEditText et4;
    public final com.google.android.material.textfield.TextInputEditText et2;
    public final com.google.android.material.textfield.TextInputEditText tvUnionName;
    public final androidx.appcompat.widget.AppCompatImageView ivPhoto1;
    public final androidx.appcompat.widget.AppCompatImageView ivPhoto2;
    public final androidx.appcompat.widget.AppCompatImageView ivPhoto3;
    public final androidx.appcompat.widget.AppCompatImageView ivPhoto4;
    public final android.widget.LinearLayout secondaryContainer;
    public final androidx.appcompat.widget.AppCompatSpinner spinCategory;
    public final androidx.appcompat.widget.AppCompatSpinner spinProvider;
    public final androidx.appcompat.widget.AppCompatSpinner spinType;
    public final android.widget.TextView tvPhotoId1;
    public final android.widget.TextView tvPhotoId2;
    public final android.widget.TextView tvPhotoId3;
    public final android.widget.TextView tvPhotoId4;
    public final android.widget.TextView tvTitle;
    public final android.widget.RelativeLayout toolbar;
}
