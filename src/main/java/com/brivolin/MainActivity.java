/*
 * Hosts the React Native app, running the JS component "brivolin" with developer support off and
 * the core and UMeng share packages.
 */
package com.brivolin;

import com.brivolin.modules.UMengPackage;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "brivolin";
    }

    @Override
    protected boolean getUseDeveloperSupport() {
        return false;
    }

    @Override
    protected List<ReactPackage> getPackages() {
        // Example.manager reads index 1 as the UMeng package.
        return Arrays.asList(new MainReactPackage(), new UMengPackage());
    }
}
