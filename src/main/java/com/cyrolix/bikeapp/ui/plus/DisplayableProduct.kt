/*
 * Kotlin interface that extends QueryableProduct and adds no members.
 */
package com.cyrolix.bikeapp.ui.plus

interface DisplayableProduct : QueryableProduct
