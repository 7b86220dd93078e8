package com.cyrolix.bikeapp.di.module.router;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;



import java.util.Iterator;
import java.util.Map;

import javax.inject.Provider;


/**
 * Shared factory; {@code classId} selects which kind of view model is built from {@code creators}.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final byte classId;
    /**
     * For classId 0, the map from view-model class to its provider.
     */
    public final Object creators;

    public ViewModelFactory(Object creators, byte classId) {
        this.classId = classId;
        this.creators = creators;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        ViewModel model = null;
        Object creators = this.creators;
        switch (classId) {
            case 0:
                {
                    Map map = (Map) creators;
                    Provider provider = (Provider) map.get(modelClass);
                    // Without an exact match, use the first provider whose class is a subtype of the requested one.
                    lookup: {
                        if (provider == null) {
                            Iterator iterator = map.entrySet().iterator();
                            Class key;
                            Provider value;
                            do {
                                if (!iterator.hasNext()) {
                                    break lookup;
                                }
                                Map.Entry entry = (Map.Entry) iterator.next();
                                key = (Class) entry.getKey();
                                value = (Provider) entry.getValue();
                            } while (!modelClass.isAssignableFrom(key));
                            provider = value;
                        }
                    }
                    if (provider != null) {
                        try {
                            // Each call gets whatever provider.get() returns. Any exception is
                            // rethrown wrapped in a RuntimeException.
                            model = (ViewModel) provider.get();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    } else {
                        // With no exact or subtype match, the class is refused.
                        throw new IllegalArgumentException("unknown model class " + modelClass);
                    }
                    return model;
                }
            // Ids 1 to 5 were the Intercom SDK's own view-model factories, merged into this class
            // by the shrinker; the served Intercom SDK builds those itself.
            default:
                throw new IllegalStateException("unknown factory id " + classId);
        }
    }
}
