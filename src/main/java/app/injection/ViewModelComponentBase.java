package app.injection;

/**
 * Contract implemented by the view-model-level component.
 */
public abstract class ViewModelComponentBase implements C9.b_2.b_3, G9.a_2 {}
