// Stand-in for the React Native command line, which ReactProject runs as
// "node index.js init <ProjectId> --source ..." in the parent folder and "node index.js link" in
// the project. init makes folder <ProjectId> with a package.json naming it (the --source version
// is not fetched); link reports the dependencies it would link from package.json.
const fs = require('fs');
const path = require('path');

const [command, projectId] = process.argv.slice(2);
if (command === 'init') {
  fs.mkdirSync(projectId);
  const aPackage = { name: projectId, version: '0.0.1', private: true, dependencies: {} };
  fs.writeFileSync(path.join(projectId, 'package.json'), JSON.stringify(aPackage, null, 2) + '\n');
  console.log('Project ' + projectId + ' initialized');
} else if (command === 'link') {
  const aPackage = JSON.parse(fs.readFileSync('package.json', 'utf8'));
  for (const aDependency of Object.keys(aPackage.dependencies || {})) {
    console.log('Linking ' + aDependency);
  }
} else {
  console.error('Unknown command: ' + command);
  process.exit(1);
}
