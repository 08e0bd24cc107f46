package app.injection;

/**
 * Root contract; it includes AppInjector, which BaseApplication calls at startup.
 */
public abstract class ServiceComponentBase implements AppInjector, A9.a_2.a_3, D9.c_2.a_2, D9.f_2.a_2, G9.a_2 {}
