package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the views of one form layout. It keeps references only and binds no values
 * itself.
 */
public abstract class FormLayoutBinding extends ViewDataBinding {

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
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.btnThird = btnThird;
        this.btnFourth = btnFourth;
        this.btnFifth = btnFifth;
        this.btnSixth = btnSixth;
        this.btnSeventh = btnSeventh;
        this.btnEighth = btnEighth;
        this.edtFieldOne = edtFieldOne;
        this.edtFieldTwo = edtFieldTwo;
        this.edtFieldThree = edtFieldThree;
        this.edtFieldFour = edtFieldFour;
        this.edtFieldFive = edtFieldFive;
        this.edtFieldSix = edtFieldSix;
        this.edtFieldSeven = edtFieldSeven;
        this.edtFieldEight = edtFieldEight;
        this.edtFieldNine = edtFieldNine;
        this.edtFieldTen = edtFieldTen;
        this.edtFieldEleven = edtFieldEleven;
        this.edtFieldTwelve = edtFieldTwelve;
        this.edtFieldThirteen = edtFieldThirteen;
        this.edtFieldFourteen = edtFieldFourteen;
        this.edtFieldFifteen = edtFieldFifteen;
        this.edtFieldSixteen = edtFieldSixteen;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.secondaryContainer = secondaryContainer;
        this.spinnerOne = spinnerOne;
        this.spinnerTwo = spinnerTwo;
        this.spinnerThree = spinnerThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.relativeContainer = relativeContainer;
    }
    /**
     * Every field is final and assigned only in the constructor, so the view references never
     * change after construction. A null argument stays null for the life of the binding.
     */
    public final android.widget.LinearLayout linearContainer;
    public final com.google.android.material.button.MaterialButton btnFirst;
    public final com.google.android.material.button.MaterialButton btnSecond;
    public final com.google.android.material.button.MaterialButton btnThird;
    public final com.google.android.material.button.MaterialButton btnFourth;
    public final com.google.android.material.button.MaterialButton btnFifth;
    public final com.google.android.material.button.MaterialButton btnSixth;
    public final com.google.android.material.button.MaterialButton btnSeventh;
    public final com.google.android.material.button.MaterialButton btnEighth;
    public final com.google.android.material.textfield.TextInputEditText edtFieldOne;
    public final com.google.android.material.textfield.TextInputEditText edtFieldTwo;
    public final com.google.android.material.textfield.TextInputEditText edtFieldThree;
    public final com.google.android.material.textfield.TextInputEditText edtFieldFour;
    public final com.google.android.material.textfield.TextInputEditText edtFieldFive;
    public final com.google.android.material.textfield.TextInputEditText edtFieldSix;
    public final com.google.android.material.textfield.TextInputEditText edtFieldSeven;
    public final com.google.android.material.textfield.TextInputEditText edtFieldEight;
    public final com.google.android.material.textfield.TextInputEditText edtFieldNine;
    public final com.google.android.material.textfield.TextInputEditText edtFieldTen;
    public final com.google.android.material.textfield.TextInputEditText edtFieldEleven;
    public final com.google.android.material.textfield.TextInputEditText edtFieldTwelve;
    public final com.google.android.material.textfield.TextInputEditText edtFieldThirteen;
    public final com.google.android.material.textfield.TextInputEditText edtFieldFourteen;
    public final com.google.android.material.textfield.TextInputEditText edtFieldFifteen;
    public final com.google.android.material.textfield.TextInputEditText edtFieldSixteen;
    public final androidx.appcompat.widget.AppCompatImageView imageOne;
    public final androidx.appcompat.widget.AppCompatImageView imageTwo;
    public final androidx.appcompat.widget.AppCompatImageView imageThree;
    public final androidx.appcompat.widget.AppCompatImageView imageFour;
    public final android.widget.LinearLayout secondaryContainer;
    public final androidx.appcompat.widget.AppCompatSpinner spinnerOne;
    public final androidx.appcompat.widget.AppCompatSpinner spinnerTwo;
    public final androidx.appcompat.widget.AppCompatSpinner spinnerThree;
    public final android.widget.TextView textOne;
    public final android.widget.TextView textTwo;
    public final android.widget.TextView textThree;
    public final android.widget.TextView textFour;
    public final android.widget.TextView textFive;
    public final android.widget.RelativeLayout relativeContainer;
}
