/*
 * Base for assemblies: init runs the subclass hook initAssembly. getAssemblyComponent reads the
 * injection component from the ProviderApplication singleton.
 */
package com.dalsaria.lerad.hades.assembly;

import com.dalsaria.lerad.hades.provider.bll.application.ProviderApplication;
import com.dalsaria.lerad.hades.provider.bll.inject.application.ProviderApplicationComponent;

public abstract class BaseAssembly {
    /**
     * Starts as true. This class only stores the flag through its getter and setter.
     */
    boolean isParamsEncrypt=true;

    public BaseAssembly() {
    }

    public ProviderApplicationComponent getAssemblyComponent() {
        return ProviderApplication.getInstance().providerApplicationComponent;
    }

    public void init(){
        initAssembly();
    };

    public abstract void initAssembly();

    public boolean isParamsEncrypt() {
        return isParamsEncrypt;
    }

    public void setParamsEncrypt(boolean paramsEncrypt) {
        isParamsEncrypt = paramsEncrypt;
    }
}
