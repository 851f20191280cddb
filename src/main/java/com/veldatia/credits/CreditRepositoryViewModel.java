/*
 * ViewModel that builds a CreditRepositoryImpl at construction and keeps it for the ViewModel's
 * lifetime.
 */
package com.veldatia.credits;

import androidx.lifecycle.ViewModel;

import com.platform.usercenter.credits.respository.ICreditRepository;

public class CreditRepositoryViewModel extends ViewModel {

    public ICreditRepository repository;

    public CreditRepositoryViewModel() {
        this.repository = new CreditRepositoryImpl();
    }
}
