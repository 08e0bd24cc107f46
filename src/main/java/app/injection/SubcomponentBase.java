package app.injection;

/**
 * SessionComponent implements this and hands out activity component builders.
 */
public abstract class SubcomponentBase implements D9.a_2.a_3, D9.c_2.c_3, G9.a_2 {}
