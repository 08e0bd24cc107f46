/*
 * Holds typed references to the views of one inflated language-settings layout, so screen code
 * reaches them as fields instead of searching the view tree. A concrete subclass passes every view
 * to the constructor once; the fields are final and marked non-null, so each holds the same view
 * for the binding's whole life. There is no setter and no variable, so the class only gives access
 * to views and binds no data.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.photorecovery.ui.component.customView.autofit.AutoResizeTextView;

/**
 * Views of fragment_setting_language: the title, the thirteen language cards with their texts,
 * the back image and the scroll view around the list. Passes 0: there is no included binding.
 */
public abstract class CardGridBaseBinding extends ViewDataBinding {

    @NonNull
    public final AutoResizeTextView titleText;

    /**
     * card1 to card13 are the thirteen language choices named in the class comment; each is a
     * CardView, so a caller sets clicks and looks on the card itself.
     */
    @NonNull
    public final CardView card1;

    @NonNull
    public final CardView card2;

    @NonNull
    public final CardView card3;

    @NonNull
    public final CardView card4;

    @NonNull
    public final CardView card5;

    @NonNull
    public final CardView card6;

    @NonNull
    public final CardView card7;

    @NonNull
    public final CardView card8;

    @NonNull
    public final CardView card9;

    @NonNull
    public final CardView card10;

    @NonNull
    public final CardView card11;

    @NonNull
    public final CardView card12;

    @NonNull
    public final CardView card13;

    /**
     * The back image named in the class comment.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * The ScrollView wraps the list, so thirteen cards can run past the screen's height and still
     * be reached.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * text1 to text13 are the labels that go with the cards, as the class comment says.
     */
    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final TextView text5;

    @NonNull
    public final TextView text6;

    @NonNull
    public final TextView text7;

    @NonNull
    public final TextView text8;

    @NonNull
    public final TextView text9;

    @NonNull
    public final TextView text10;

    @NonNull
    public final TextView text11;

    @NonNull
    public final TextView text12;

    @NonNull
    public final TextView text13;

    /**
     * Views arrive in the same order as the fields are declared; a subclass must keep exactly this
     * order, since swapping two views of the same type still compiles but binds the wrong one.
     */
    public CardGridBaseBinding(DataBindingComponent bindingComponent, View root, AutoResizeTextView titleText,
            CardView card1, CardView card2, CardView card3, CardView card4, CardView card5,
            CardView card6, CardView card7, CardView card8, CardView card9, CardView card10,
            CardView card11, CardView card12, CardView card13, ImageView imageView,
            ScrollView scrollView, TextView text1, TextView text2, TextView text3, TextView text4,
            TextView text5, TextView text6, TextView text7, TextView text8, TextView text9,
            TextView text10, TextView text11, TextView text12, TextView text13) {
        // The third argument is the number of local fields the base class observes for changes, so
        // this binding sets up no change listeners.
        super(bindingComponent, root, 0);
        // Each field is assigned here once and never again, as all are final.
        this.titleText = titleText;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;
        this.card5 = card5;
        this.card6 = card6;
        this.card7 = card7;
        this.card8 = card8;
        this.card9 = card9;
        this.card10 = card10;
        this.card11 = card11;
        this.card12 = card12;
        this.card13 = card13;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.text13 = text13;
    }
}
