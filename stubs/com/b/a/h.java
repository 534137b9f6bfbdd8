// Stand-in for the store's in-app billing helper: a listener marker interface with no methods.
package com.b.a;

public interface h
{
}
