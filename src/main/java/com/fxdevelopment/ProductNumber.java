package com.fxdevelopment;

/**
 * Identifies this product among the maker's apps; appended to the version string the app reports.
 */
public class ProductNumber
{
    public static final int Product = 1;
}
