package com.smart.oem.client.bean;

/**
 * A product category; the list is only held for observers, so no field is read.
 */
public class CategoryBean {
}
