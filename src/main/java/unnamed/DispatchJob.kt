package unnamed

// DispatchJob, a private class nothing used, ran a block over names (Host, Block, runOn) that no
// library in the app identifies; it is left out.
