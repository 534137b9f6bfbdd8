// Stand-in for the Unity services SDK entry class: only its error kinds.
package com.unity3d.services;

public final class UnityServices
{
    public enum UnityServicesError
    {
        INIT_SANITY_CHECK_FAIL
    }
}
